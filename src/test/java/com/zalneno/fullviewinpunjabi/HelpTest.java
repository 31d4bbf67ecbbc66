/*
 * Checks that the drawer's Help row finishes MainActivity and starts HintActivity with three
 * pages, the first title among them, and that back from there starts MainActivity again.
 */
package com.zalneno.fullviewinpunjabi;

import static com.zalneno.fullviewinpunjabi.AppStart.launch;
import static com.zalneno.fullviewinpunjabi.AppStart.showsText;
import static com.zalneno.fullviewinpunjabi.AppStart.tapDrawerRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void drawerHelpShowsThePagesAndBackReturnsToTheMainScreen() {
        MainActivity main = launch().get();
        // Row 5 is Help, since row 0 is the header image.
        tapDrawerRow(main, 5);
        assertTrue(main.isFinishing());
        Intent help = shadowOf(main).getNextStartedActivity();
        HintActivity hint = Robolectric.buildActivity(HintActivity.class, help).setup().get();
        ViewPager pager = (ViewPager) hint.findViewById(R.id.hintViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(showsText(pager, "Copy Punjabi text in any app"));

        hint.onBackPressed();
        assertTrue(hint.isFinishing());
        // openMain throws unless the started intent targets MainActivity, so this line is the
        // check that back returns there.
        AppStart.openMain(shadowOf(hint).getNextStartedActivity());
    }
}
