/*
 * Checks the number stepper view, which moves the value in its edit text between optional bounds
 * and reports each tap to a listener. The listener records every callback as a string, in order,
 * so each test compares the whole sequence. That sequence includes the "dis" callbacks fired when
 * a tap would leave the bounds or hits a button styled disabled.
 */
package app.zalletix.view.customView;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditNumEditTextTest {

    private EditNumEditText editor;
    /**
     * All four listener callbacks append here; the order of the entries is what the tests assert.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        editor = new EditNumEditText(RuntimeEnvironment.getApplication());
        editor.setOnEditNumChangeListener(new EditNumEditText.OnEditNumChangeListener() {
            @Override
            public void onIncreaseNumClick(EditText editNumEt, int num) {
                calls.add("increase " + num);
            }

            @Override
            public void onReduceNumClick(EditText editNumEt, int num) {
                calls.add("reduce " + num);
            }

            @Override
            public void onDisInCrease(boolean disInCrease) {
                calls.add("disIncrease " + disInCrease);
            }

            @Override
            public void onDisReduce(boolean disReduce) {
                calls.add("disReduce " + disReduce);
            }
        });
    }

    /**
     * Child 0 is the reduce control and child 2 the increase control, as the asserted callbacks
     * show.
     */
    private void reduce() {
        editor.getChildAt(0).performClick();
    }

    private void increase() {
        editor.getChildAt(2).performClick();
    }

    @Test
    public void stepsInsideTheBoundsAndRefusesToLeaveThem() {
        editor.setMinNum(1);
        editor.setMaxNum(3);
        editor.setText("2");

        // Trace: 2 goes to 3 (increase 3). The second increase would pass max 3, so it reports
        // disIncrease true and leaves the value alone. The three reduces give 2, then 1, then
        // disReduce true at min 1.
        increase();
        increase();
        reduce();
        reduce();
        reduce();

        assertEquals("1", editor.getEditNumEt().getText().toString());
        assertEquals("[increase 3, disIncrease true, reduce 2, reduce 1, disReduce true]", calls.toString());
    }

    @Test
    public void aButtonStyledDisabledOnlyReportsTheTap() {
        editor.setMaxNum(10);
        editor.setText("5");
        // While increase is styled disabled, the tap only reports disIncrease true and the value
        // stays at 5.
        editor.setIncreaseEnableStyle(false);
        increase();

        editor.setMinNum(5);
        // Restyles both buttons from the bounds: at min 5 the reduce reports disReduce true, and
        // increase still moves 5 to 6.
        editor.setIncreaseAndReducesStyle();
        reduce();
        increase();

        assertEquals("6", editor.getEditNumEt().getText().toString());
        assertEquals("[disIncrease true, disReduce true, increase 6]", calls.toString());
    }

    @Test
    public void withoutAMinimumTheCartCanReduceToZero() {
        // With no setMinNum call, a reduce from 1 reports 0 rather than disReduce.
        editor.setText("1");
        reduce();

        assertEquals("[reduce 0]", calls.toString());
    }
}
