/*
 * Holds one shared integer constant, DEFAULT, set to zero.
 */
package app.webview;

public class Constants {
    // 定义具体的常量
    public static final int DEFAULT = 0;
}
