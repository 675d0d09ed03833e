package britetec.com.xinghuo_daying2.ui.exercise.detail

/**
 * Differs from ExerciseDetailKFragment.ITEM, so their argument bundles don't match.
 */
private const val ITEM = "ExerciseFrameItem"
