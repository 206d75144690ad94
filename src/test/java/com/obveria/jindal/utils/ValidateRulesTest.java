/*
 * Tests the app's input rules under Robolectric. The number rules in MatcherUtils are called
 * directly, and the ValidateUtil checks run on real EditText fields. Each ValidateUtil failure
 * asserts both the false result and the error text set on the field that failed. The passing cases
 * pin the limits, such as a five-character password rejected and a six-character one accepted.
 */
package com.obveria.jindal.utils;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ValidateRulesTest {

    /**
     * Builds a real EditText on the Robolectric application, so a check can read its text and set
     * an error on it.
     */
    private EditText field(String text) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setText(text);
        return editText;
    }

    @Test
    public void numberRules() {
        assertTrue(MatcherUtils.isMobileNO("13800138000"));
        // Ten digits, a leading 2 and a trailing letter each fail the mobile rule that the
        // eleven-digit 138 number passes.
        assertFalse(MatcherUtils.isMobileNO("1380013800"));
        assertFalse(MatcherUtils.isMobileNO("23800138000"));
        assertFalse(MatcherUtils.isMobileNO("1380013800a"));
        assertTrue(MatcherUtils.isPhoneOrTelNumberValid("010-12345678"));
        assertTrue(MatcherUtils.isPhoneOrTelNumberValid("13800138000"));
        assertFalse(MatcherUtils.isPhoneOrTelNumberValid("12345"));
        assertTrue(MatcherUtils.isEmpty("  "));
    }

    @Test
    public void checksMarkTheFailingField() {
        EditText empty = field("");
        assertFalse(ValidateUtil.inNotNull(empty, "手机号"));
        assertEquals("手机号不能为空", empty.getError().toString());
        assertTrue(ValidateUtil.inNotNull(field("x"), "手机号"));

        EditText shortPwd = field("12345");
        assertFalse(ValidateUtil.inMiMa(shortPwd, ""));
        assertEquals("密码不能小于六位数", shortPwd.getError().toString());
        assertTrue(ValidateUtil.inMiMa(field("123456"), ""));

        EditText phone = field("138001380");
        assertFalse(ValidateUtil.isPhoneNum(phone));
        assertEquals("请正确输入手机号", phone.getError().toString());

        EditText code = field("123456");
        assertFalse(ValidateUtil.verify(code, "654321", "验证码"));
        assertEquals("验证码错误", code.getError().toString());
        assertTrue(ValidateUtil.verify(field("654321"), "654321", "验证码"));

        EditText one = field("123456");
        // The mismatch error is set on the first field; the matching pair below leaves that field
        // with no error.
        assertFalse(ValidateUtil.OKPassword(one, field("123457"), "密码"));
        assertEquals("密码不一致", one.getError().toString());
        EditText same = field("123456");
        assertTrue(ValidateUtil.OKPassword(same, field("123456"), "密码"));
        assertNull(same.getError());
    }
}
