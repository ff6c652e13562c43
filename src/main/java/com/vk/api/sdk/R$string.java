/*
 * Maps three VK SDK string resource names to integer resource IDs.
 */
package com.vk.api.sdk;

public abstract class R$string {
    public static int vk_captcha_hint = 2131887313;
    public static int vk_confirm = 2131887314;
    public static int vk_retry = 2131887315;
}
