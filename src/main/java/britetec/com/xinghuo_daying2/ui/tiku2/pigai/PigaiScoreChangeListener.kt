/*
 * Stores one score change in the owner's data, with the target chosen by piGaiType, then
 * recomputes the total.
 */
package britetec.com.xinghuo_daying2.ui.tiku2.pigai

// 人工批改打分
internal class PigaiScoreChangeListener(
    private val owner: TikuPiGaiTranslationMoreFragment11
) : (Int, Int, Float) -> Unit {
  override fun invoke(index: Int, localScore: Int, userScore: Float) {
    when {
      owner.piGaiType == 2 -> {

        owner.list[index].userScore = userScore.toString()
      }

      owner.piGaiType==3 -> {
        // Type 3 indexes tingliList one below index, so index 1 maps to its first entry.
        owner.tingliList[index-1].localScore = localScore
      }
      owner.piGaiType == 1 -> {
        owner.list[index].localScore = localScore
      }
    }
    owner.getTotalScore()
  }

}
