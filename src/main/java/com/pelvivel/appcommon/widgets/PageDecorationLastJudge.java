/*
 * Three position checks for the end of a column, row or page.
 */
package com.pelvivel.appcommon.widgets;

public interface PageDecorationLastJudge {
    boolean isLastColumn(int position);

    boolean isLastRow(int position);

    boolean isPageLast(int position);
}
