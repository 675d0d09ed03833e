/*
 * Declares only a bundle key constant that is visible within this file.
 */
package britetec.com.xinghuo_daying.ui.exercise.detail

private const val ITEM = "ExerciseFrameItem"
