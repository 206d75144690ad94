/*
 * Static checks on EditText input, each of which reads the field's current text and returns true
 * when it passes, with no side effect. On failure a check puts an error message on the field,
 * mostly as a red ForegroundColorSpan over the whole text, makes the field focusable, requests
 * focus and returns false.
 */
package com.obveria.jindal.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

public class ValidateUtil {

    /**
     * 是否为空
     */
    public static boolean inNotNull(EditText edt, String hint) {
        // Whether the text counts as empty is decided by MatcherUtils.isEmpty, and the hint is put
        // before the fixed message.
        if (MatcherUtils.isEmpty(edt.getText().toString())) {
            String sta = hint + "不能为空";
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
            SpannableStringBuilder spanny = new SpannableStringBuilder(sta);
            // The span runs from 0 to the message length, so the whole error text is red.
            spanny.setSpan(colorSpan, 0, sta.length(), 0);
            edt.setError(spanny);
            // Focus is requested after setFocusable(true) because a view that is not focusable
            // cannot take focus.
            edt.setFocusable(true);
            edt.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 密码是否不少于六位
     */
    public static boolean inMiMa(EditText edt, String hint) {
        // Length is counted in chars, spaces included: "abc12" (5) fails and "abc123" (6) passes.
        if (edt.getText().toString().length() < 6) {
            String sta = hint + "密码不能小于六位数";
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
            SpannableStringBuilder spanny = new SpannableStringBuilder(sta);
            spanny.setSpan(colorSpan, 0, sta.length(), 0);
            edt.setError(spanny);
            edt.setFocusable(true);
            edt.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 是否符合手机格式
     */
    public static boolean isPhoneNum(EditText edt) {
        // The phone format rule lives in MatcherUtils.isMobileNO, and this check takes no hint.
        if (MatcherUtils.isMobileNO(edt.getText().toString())) {
            return true;
        } else {
            String sta = "请正确输入手机号";
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
            SpannableStringBuilder spanny = new SpannableStringBuilder(sta);
            spanny.setSpan(colorSpan, 0, sta.length(), 0);
            edt.setError(spanny);
            edt.setFocusable(true);
            edt.requestFocus();
            return false;
        }
    }
    /**
     * 是否符合规则
     */
    public static boolean verify(EditText edt, String string, String mag) {
        String values = edt.getText().toString();
        // toString never returns null here, so the test reduces to an exact, case-sensitive match:
        // "1234 " against "1234" fails.
        if (values != null && !values.equals(string)) {
            String sta = mag + "错误";
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
            SpannableStringBuilder spanny = new SpannableStringBuilder(sta);
            spanny.setSpan(colorSpan, 0, sta.length(), 0);
            edt.setError(spanny);
            edt.setFocusable(true);
            edt.requestFocus();
            return false;
        } else {
            return true;
        }

    }

    public static boolean iszuoPhone(EditText editText) {
        if (MatcherUtils.isPhoneOrTelNumberValid(editText.getText().toString())) {
            return true;
        } else {
            // The error is set as a plain string with no red span.
            editText.setError("请输入正确联系方式");
            editText.setFocusable(true);
            editText.requestFocus();
            return false;
        }

    }

    public static boolean OKPassword(EditText pwd, EditText userpwd, String mag) {
        String s = pwd.getText().toString();
        String s2 = userpwd.getText().toString();
        // On a mismatch only the first field gets the error and the focus.
        if (s != null && s2 != null && !s.equals(s2)) {
            String sta = mag + "不一致";
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
            SpannableStringBuilder spanny = new SpannableStringBuilder(sta);
            spanny.setSpan(colorSpan, 0, sta.length(), 0);
            pwd.setError(spanny);
            pwd.setFocusable(true);
            pwd.requestFocus();
            return false;
        }
        return true;
    }

    public static boolean KO_phone_name(EditText phone, EditText name, String mag) {
        String s = phone.getText().toString();
        String s2 = name.getText().toString();
        // The texts are compared exactly, so two empty fields also count as equal and fail.
        if (s.equals(s2)) {
            phone.setError(mag + "注册手机号不能与推荐人一样");
            phone.setFocusable(true);
            phone.requestFocus();
            return false;
        }
        return true;

    }

}
