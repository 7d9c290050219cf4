// Stand-in for the reCAPTCHA Enterprise SDK's RecaptchaAction: the name of the action a token is for.
package com.google.android.recaptcha;

public final class RecaptchaAction {
    public final String action;

    public RecaptchaAction(String action) {
        this.action = action;
    }
}
