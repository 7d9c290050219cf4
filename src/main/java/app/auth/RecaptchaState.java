package app.auth;

/**
 * The reCAPTCHA state of an auth instance; it holds nothing yet.
 */
public class RecaptchaState {
}
