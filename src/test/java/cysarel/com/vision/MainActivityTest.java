package cysarel.com.vision;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each job of MainActivity as a user runs it, through the phone's part that the start uses. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String WELCOME = "Welcome Sir, setup initialized.., Vision is ready..";

    @Test
    public void startSpeaksWelcomeAndShowsTheQuoteFromHalfASecondToThreeAndAHalf() {
        Phone phone = new Phone();
        assertEquals(List.of("says: " + WELCOME), phone.run("wait:450").events);
        assertEquals("dialog opens", phone.run("wait:100").events.get(1));
        assertEquals(2, phone.run("wait:2900").events.size());
        assertEquals("dialog closes", phone.run("wait:100").events.get(2));
    }
}
