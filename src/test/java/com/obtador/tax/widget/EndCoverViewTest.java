package com.obtador.tax.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EndCoverViewTest {

    // with both a title and a description, the title goes on the title line and the description below it
    @Test
    public void aTitledEndCoverShowsItsDescription() {
        EndCoverView view = new EndCoverView(RuntimeEnvironment.getApplication());
        view.initData("", "Puzzle Quest", "Match three gems", "", "", "Install", 0);

        assertEquals("Puzzle Quest", view.titleView.getText().toString());
        assertEquals("Match three gems", view.descView.getText().toString());
    }
}
