// Stand-in for the TextViewEx tag library (com.view.text), not served by any registry: only the members this app calls.
package com.view.text.config;

/** How a tag in front of a TextView's text looks: its text, colours, size, paddings and corner radii (px). */
public class TagConfig {
    private final Type type;
    private String text = "";
    private int textColor = 0xFF000000;
    private float textSize = 0;
    private int backgroundColor = 0;
    /**
     * The stub's addTag never reads the paddings or the corner radii, so a tag is drawn as plain
     * coloured text with a square background, unlike TextViewEx, which pads the tag and rounds its
     * background.
     */
    private int leftPadding, rightPadding, topPadding, bottomPadding;
    private float leftTopRadius, leftBottomRadius, rightTopRadius, rightBottomRadius;
    private boolean typeface = false;

    public TagConfig(Type type) {
        this.type = type;
    }

    public Type getType() { return type; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    public float getTextSize() { return textSize; }
    public void setTextSize(float textSize) { this.textSize = textSize; }
    public int getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(int backgroundColor) { this.backgroundColor = backgroundColor; }
    public int getLeftPadding() { return leftPadding; }
    public void setLeftPadding(int leftPadding) { this.leftPadding = leftPadding; }
    public int getRightPadding() { return rightPadding; }
    public void setRightPadding(int rightPadding) { this.rightPadding = rightPadding; }
    public int getTopPadding() { return topPadding; }
    public void setTopPadding(int topPadding) { this.topPadding = topPadding; }
    public int getBottomPadding() { return bottomPadding; }
    public void setBottomPadding(int bottomPadding) { this.bottomPadding = bottomPadding; }
    public float getLeftTopRadius() { return leftTopRadius; }
    public void setLeftTopRadius(float r) { this.leftTopRadius = r; }
    public float getLeftBottomRadius() { return leftBottomRadius; }
    public void setLeftBottomRadius(float r) { this.leftBottomRadius = r; }
    public float getRightTopRadius() { return rightTopRadius; }
    public void setRightTopRadius(float r) { this.rightTopRadius = r; }
    public float getRightBottomRadius() { return rightBottomRadius; }
    public void setRightBottomRadius(float r) { this.rightBottomRadius = r; }
    public boolean getTypeface() { return typeface; }
    /** true: the tag text is bold. */
    public void setTypeface(boolean bold) { this.typeface = bold; }
}
