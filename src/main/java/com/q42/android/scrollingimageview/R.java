package com.q42.android.scrollingimageview;

public final class R {

    public static final class attr {
        public static final int speed = 0x7f010146;
        public static final int src = 0x7f010147;
        public static final int sceneLength = 0x7f010148;
        public static final int randomness = 0x7f010149;
    }

    public static final class styleable {
        public static final int[] ParallaxView = new int[] {
                0x7f010146, 0x7f010147, 0x7f010148, 0x7f010149
        };
        public static final int ParallaxView_randomness = 3;
        public static final int ParallaxView_sceneLength = 2;
        public static final int ParallaxView_speed = 0;
        public static final int ParallaxView_src = 1;
    }
}
