package io.github.cytemex.spark;

public final class R {

    public static final class attr {
        public static final int transition_drawable = 0x7f0101a6;
        public static final int transition_duration = 0x7f0101a7;
    }

    public static final class drawable {
        public static final int anim_blue_purple = 0x7f020053;
        public static final int anim_green_purple = 0x7f020054;
        public static final int anim_red_purple = 0x7f020055;
        public static final int dark_blue_drawable = 0x7f02005b;
        public static final int dark_green_drawable = 0x7f02005c;
        public static final int dark_purple_drawable = 0x7f02005d;
        public static final int light_blue_drawable = 0x7f020066;
        public static final int light_green_drawable = 0x7f020067;
        public static final int light_purple_drawable = 0x7f020068;
        public static final int light_red_drawable = 0x7f020069;
    }

    public static final class string {
        public static final int app_name = 0x7f080024;
    }

    public static final class styleable {
        public static final int gradient_transition_drawable = 0;
        public static final int gradient_transition_duration = 1;

        public static final int[] gradient = {
                0x7f0101a6, 0x7f0101a7
        };
    }
}
