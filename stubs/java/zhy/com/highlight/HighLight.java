// Stand-in for the Highlight guide library (zhy.com.highlight), not served by any registry.
package zhy.com.highlight;

/** The guide-overlay helper. The app only declares a field of this type and never shows a guide. */
public class HighLight {
}
