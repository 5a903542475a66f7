package com.bratenix.paltform.credit.sdk.utils;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Card number fields group the digits by four as they are typed, pasted or deleted. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTextWatcherTest {

    @Test
    public void groupsTheDigitsByFour() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        BankCardTextWatcher.bind(field);
        field.setText("6228480100000000133");
        assertEquals("6228 4801 0000 0000 133", field.getText().toString());
        assertEquals(field.length(), field.getSelectionEnd());
        field.setText("6222 02 0");
        assertEquals("6222 020", field.getText().toString());
        field.getText().delete(4, 6);
        assertEquals("6222 20", field.getText().toString());
        field.append("1");
        assertEquals("6222 201", field.getText().toString());
        assertEquals("6222201", field.getText().toString().replaceAll(" ", ""));
    }
}
