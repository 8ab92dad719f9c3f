/*
 * Android activity that adds nothing, inheriting all behavior from Capacitor's BridgeActivity.
 */
package cn.bradarel.tryon;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity { }
