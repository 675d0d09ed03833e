/*
 * Shows a course's tasks one stage at a time. The stage list is fetched once in initData. For the
 * chosen stage, loadLevels then fetches the level or task-type list, which feeds both a horizontal
 * tab strip and a ViewPager2 of TaskCatalogFragment pages that are kept in step with each other.
 * currentStages, currentStageIndex, currentChooseMode and currentLevels are shared state: every
 * path that changes stage or mode updates them first, then rebuilds tabs and pages inside the
 * loadLevels callback. A LastPosition, taken from the arguments or pushed later, picks the
 * starting stage, the view mode and the page to open. View and adapter fields are nullable, so
 * callbacks that run while they are unset only update state.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.example.libxhbase.OnProgress
import com.example.libxhnet.oldapi.bean.CatalogueLevelBean
import com.example.libxhnet.oldapi.bean.LastPosition
import com.example.libxhnet.oldapi.bean.StageBean
import com.pelvivel.appcommon.base.LifeV4Fragment
import com.pelvivel.appcommon.ext.dp
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.util.XPopupUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import britetec.com.xinghuo_daying2.R

class TaskListFragment : LifeV4Fragment<NetLessonsPresenter>() {
    companion object {
        const val DATA = "data"

        private const val COURSE_LIST_ADD_PRIVATE_STATE = "courseListAddPrivateState"
        private const val QR_CODE = "qrCode"
        private const val QR_CODE_BACKGROUND_IMG = "qrCodeBackgroundImg"

        /**
         * Packs the values into arguments under the keys that the lazy properties below read back.
         * A courseListAddPrivateState of "1" makes successTarget true for the first page of the
         * first stage.
         */
        fun instance(
            dataType: String?= null,
            lastPosition: LastPosition? = null,
            courseListAddPrivateState: String = "0",
            qrCode: String = "",
            qrCodeBackgroundImg: String = ""
        ): TaskListFragment = TaskListFragment().apply {
            arguments = Bundle().apply {
                putString("courseKey", dataType)
                putSerializable("lastPosition", lastPosition)
                putString("courseListAddPrivateState", courseListAddPrivateState)
                putString("qrCode", qrCode)
                putString("qrCodeBackgroundImg", qrCodeBackgroundImg)
            }
        }
    }

    private var kkbViewPager2: ViewPager2? = null
    private var kkbRecyclerView: RecyclerView? = null
    private var tvChoose: TextView? = null
    private var tvCurrent: TextView? = null
    private var imgPre: ImageView? = null
    private var imgNext: ImageView? = null

    private var taskPagerAdapter: TaskPagerAdapter? = null
    private var taskTabsAdapter: TaskTabsAdapter? = null

    private var currentStages: List<StageBean> = emptyList()
    private var currentStageIndex = 0

    /**
     * Holds either "level" or "type". It selects the request's viewType ("1" or "2"), the tab
     * label format, and which LastPosition key picks the opening page.
     */
    private var currentChooseMode = "level" 
    private var currentLevels: List<CatalogueLevelBean> = emptyList()
    /**
     * Incremented by each loadLevels call. A reply is applied only while its captured id still
     * equals this counter, so a slow reply for an earlier stage or mode cannot overwrite newer
     * levels.
     */
    private var levelsRequestId = 0

    /**
     * Set by updateLastPosition. When non-null, these override the values read from the
     * LastPosition in the arguments.
     */
    private var dynamicLastPosition: LastPosition? = null
    private var dynamicStageKey: String? = null
    private var dynamicViewType: String? = null

    private fun getLastPosition(): LastPosition? {
        return dynamicLastPosition ?: arguments?.getSerializable("lastPosition") as? LastPosition
    }

    private fun getStageKey(): String {
        if (dynamicStageKey != null) return dynamicStageKey!!
        val lp = getLastPosition()
        return lp?.stageKey ?: ""
    }

    /**
     * Resolves the view type from the pushed value first, then from the arguments. An empty result
     * falls back to "1", which maps to level mode; for example, with no LastPosition at all the
     * value is "" and becomes "1".
     */
    private fun getViewType(): String {
        val vt = if (dynamicViewType != null) {
            dynamicViewType!!
        } else {
            val lp = getLastPosition()
            lp?.viewType ?: ""
        }
        return if (vt.isEmpty()) "1" else vt
    }
    /**
     * Applies a position supplied from outside. The mode is re-derived from its viewType, and the
     * stage index moves to the stage whose key matches, or to 0 when none matches or stages are
     * not loaded yet. Levels are then reloaded and pages rebuilt so the target level opens.
     */
    fun updateLastPosition(newLastPosition: LastPosition) {
        this.dynamicLastPosition = newLastPosition
        this.dynamicStageKey = newLastPosition.stageKey
        this.dynamicViewType = newLastPosition.viewType

        val vt = getViewType()
        currentChooseMode = if (vt == "2") "type" else "level"
        tvChoose?.text = if (currentChooseMode == "level") "按关卡查看" else "按类型查看"

        val targetIndex = currentStages.indexOfFirst { it.catalogKey == getStageKey() }
        currentStageIndex = if (targetIndex != -1) targetIndex else 0

        loadLevels {
            updateStageUI(true)
        }
    }

    /**
     * In level mode the page is found by level1Key, in type mode by taskType, each compared
     * against catalogKey of the loaded levels. A missing key or no match gives 0; for example,
     * levels with keys A, B, C and a level1Key of B give 1.
     */
    private fun getTargetLevelIndex(): Int {
        val lp = getLastPosition() ?: return 0
        val targetKey = if (currentChooseMode == "level") {
            lp.level1Key
        } else {
            lp.taskType
        }

        if (targetKey.isNullOrEmpty()) return 0

        val index = currentLevels.indexOfFirst { it.catalogKey == targetKey }
        return if (index != -1) index else 0
    }

    private val presenter: NetLessonsPresenter = NetLessonsPresenter(this as OnProgress)
    override fun getPresenter() = presenter

    override fun getLayoutResId(): Int  = R.layout.fragment_task_list
    private val courseKey by lazy { arguments?.getString("courseKey").orEmpty() }
    private val showAddWx by lazy {
        arguments?.getString("courseListAddPrivateState") == "1"
    }

    private val qrCode by lazy {
        arguments?.getString("qrCode").orEmpty()
    }

    private val qrCodeBackgroundImg by lazy {
        arguments?.getString("qrCodeBackgroundImg").orEmpty()
    }

    /**
     * onComplete is called for the most recent call: with the server list, with an empty list on
     * error, or with an empty list when courseKey or the current stage key is empty. A reply to an
     * older call is dropped. Callers can rebuild the UI in the callback.
     */
    private fun loadLevels(onComplete: () -> Unit) {
        // Taking the new id before the request means any earlier pending reply now fails the id
        // check in its callback.
        val requestId = ++levelsRequestId
        val stageKey = currentStages.getOrNull(currentStageIndex)?.catalogKey.orEmpty()
        // Without a course key or a selected stage, no request is made and onComplete runs
        // synchronously with an empty list.
        if (courseKey.isNotEmpty() && stageKey.isNotEmpty()) {
            val viewType = if (currentChooseMode == "level") "1" else "2"
            presenter.getCatalogueLevels(
                courseKey = courseKey,
                stageKey = stageKey,
                viewType = viewType,
                onSuccess = { response ->
                    if (requestId == levelsRequestId) {
                        currentLevels = response.list
                        onComplete()
                    }
                },
                onError = {
                    if (requestId == levelsRequestId) {
                        currentLevels = emptyList()
                        onComplete()
                    }
                }
            )
        } else {
            currentLevels = emptyList()
            onComplete()
        }
    }

    /**
     * Reloads levels for the current stage and mode while keeping the selected tab, since
     * preserveSelected is true. It then asks only the page currently shown to refresh itself; the
     * pages are not rebuilt.
     */
    fun refreshData() {
        loadLevels {
            taskTabsAdapter?.updateData(currentLevels, currentChooseMode == "level",true)
            val currentFragment = taskPagerAdapter?.getFragment(kkbViewPager2?.currentItem ?: 0) as? TaskCatalogFragment
            currentFragment?.refreshData()
        }
    }

    override fun configView(view: View?) {
        super.configView(view)

        tvChoose = view?.findViewById(R.id.tvChoose)
        kkbRecyclerView = view?.findViewById(R.id.kkbRecyclerView)
        kkbViewPager2 = view?.findViewById(R.id.kkbViewPager2)
        // With view-state saving off, the pager restores no page state itself, so its pages come
        // only from the lists built in this class.
        kkbViewPager2?.isSaveEnabled = false
        tvCurrent = view?.findViewById(R.id.tvCurrent)
        imgPre = view?.findViewById(R.id.imgPre)
        imgNext = view?.findViewById(R.id.imgNext)

        val initVT = getViewType()
        currentChooseMode = if (initVT == "2") "type" else "level"

        // Tapping a tab moves the pager. The page callback registered below then sets
        // selectedPosition to the same value.
        taskTabsAdapter = TaskTabsAdapter(currentLevels) { position ->
            kkbViewPager2?.setCurrentItem(position)
        }
        taskTabsAdapter?.isLevelMode = currentChooseMode == "level"
        kkbRecyclerView?.apply {
            adapter = taskTabsAdapter
            // The guard prevents a second decoration from being added if the same RecyclerView is
            // configured again.
            if (itemDecorationCount <= 0) {
                addItemDecoration(SpaceItemDecoration(9.dp, 15.dp))
            }
        }

        val stageKey = currentStages.getOrNull(currentStageIndex)?.catalogKey.orEmpty()
        val isFirstS = (currentStageIndex == 0)
        // When no levels have been loaded yet, this list is empty and the pager starts with no
        // pages; later loads fill it through updateFragments.
        val fragments = currentLevels.mapIndexed { index, level ->
            val isTargetByPosition = isFirstS && index == 0

            TaskCatalogFragment.newInstance(
                catalogName = level.catalogName,
                catalogKey = level.catalogKey,
                courseKey = courseKey,
                stageKey = stageKey,
                viewType = currentChooseMode,
                lastPosition = getLastPosition(),
                successTarget = showAddWx && isTargetByPosition,
                qrCode = qrCode,
                qrCodeBackgroundImg = qrCodeBackgroundImg
            )
        }
        taskPagerAdapter = TaskPagerAdapter(this, fragments)
        kkbViewPager2?.adapter = taskPagerAdapter
        // Keeps the tab strip in step with swipes: the selected tab follows the page and is
        // scrolled into view.
        kkbViewPager2?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                taskTabsAdapter?.selectedPosition = position
                kkbRecyclerView?.smoothScrollToPosition(position)
            }
        })
        // renderChooseMode issues a loadLevels call. While no stages are loaded, that call
        // completes at once with an empty list.
        renderChooseMode()
        updateStageUI(showLoading = false)
    }

    /**
     * Refreshes the stage title and arrow icons. With showLoading true, it also rebuilds the tabs
     * (resetting the selection to 0) and the pages from currentLevels, then jumps to the target
     * level.
     */
    fun updateStageUI(showLoading: Boolean = false) {
        tvCurrent?.text = currentStages.getOrNull(currentStageIndex)?.catalogName.orEmpty()
        if (currentStageIndex == 0) {
            imgPre?.setImageResource(R.mipmap.icon_bccg_left_unenable)
        } else {
            imgPre?.setImageResource(R.mipmap.icon_bccg_left)
        }
        // The next arrow is disabled on the last stage and also when there are no stages at all.
        // For example, with 3 stages, index 2 shows the disabled icon.
        if (currentStages.isNotEmpty() && currentStageIndex != currentStages.size - 1) {
            imgNext?.setImageResource(R.mipmap.icon_bccg_right)
        } else {
            imgNext?.setImageResource(R.mipmap.icon_bccg_right_unenable)
        }

        if (showLoading) {
            taskTabsAdapter?.updateData(currentLevels, currentChooseMode == "level",false)

            val stageKey = currentStages.getOrNull(currentStageIndex)?.catalogKey.orEmpty()
            val isFirstS = (currentStageIndex == 0)

            val fragments = currentLevels.mapIndexed { index, level ->
                val isTargetByPosition = isFirstS && index == 0
                TaskCatalogFragment.newInstance(
                    catalogName = level.catalogName,
                    catalogKey = level.catalogKey,
                    courseKey = courseKey,
                    stageKey = stageKey,
                    viewType = currentChooseMode,
                    lastPosition = getLastPosition(),
                    successTarget = showAddWx && isTargetByPosition,
                    qrCode = qrCode,
                    qrCodeBackgroundImg = qrCodeBackgroundImg
                )
            }

            // The new fragment instances get new hash-based ids, so the adapter drops the old
            // pages instead of reusing them.
            taskPagerAdapter?.updateFragments(fragments)

            // Posted to the view's queue so the jump happens after the adapter change is handled,
            // rather than against the old page count. Passing false for smoothScroll avoids
            // animating across pages.
            kkbViewPager2?.post {
                val targetIndex = getTargetLevelIndex()
                kkbViewPager2?.setCurrentItem(targetIndex, false)
                taskTabsAdapter?.selectedPosition = targetIndex
                kkbRecyclerView?.smoothScrollToPosition(targetIndex)
            }
        }
    }

    override fun initData() {
        super.initData()
        // Only a non-empty courseKey triggers the stage request. An empty stage list or an error
        // leaves the screen with no stages and no levels.
        if (courseKey.isNotEmpty()) {
            presenter.getCourseStages(
                courseKey = courseKey,
                onSuccess = { response ->
                    currentStages = response.list
                    if (currentStages.isNotEmpty()) {
                        // Opens on the stage from the pushed or saved LastPosition, falling back
                        // to the first stage when its key is absent.
                        val targetStageKey = getStageKey()
                        val targetIndex = currentStages.indexOfFirst { it.catalogKey == targetStageKey }
                        currentStageIndex = if (targetIndex != -1) targetIndex else 0
                        loadLevels {
                            updateStageUI(true)
                        }
                    }
                },
                onError = { }
            )
        }
    }

    override fun handleEvent() {
        super.handleEvent()
        tvChoose?.setOnClickListener {
            showChoosePopup()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        imgPre?.setOnClickListener {
            // The index is changed before loadLevels because loadLevels reads the stage key
            // through currentStageIndex.
            if (currentStageIndex != 0) {
                currentStageIndex--
                loadLevels { updateStageUI(true) }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        imgNext?.setOnClickListener {
            // Uses the same bound as the next-arrow icon in updateStageUI, so a tap on a disabled
            // arrow does nothing but record the click.
            if (currentStages.isNotEmpty() && currentStageIndex != currentStages.size - 1) {
                currentStageIndex++
                loadLevels { updateStageUI(true) }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun showChoosePopup() {
        // The popup is anchored to tvChoose, so nothing is shown until configView has found that
        // view.
        tvChoose ?: return
        XPopup.Builder(requireContext())
            .atView(tvChoose)
            .hasShadowBg(false)
            .popupPosition(PopupPosition.Bottom)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(true)
            .popupAnimation(PopupAnimation.NoAnimation)
            .offsetY(XPopupUtils.dp2px(requireContext(), 4f))
            .asCustom(TaskChooseAttachPopup(requireContext(), currentChooseMode) { mode ->
                currentChooseMode = mode
                // The mode passed back by the popup is stored before this call, so the request
                // inside uses the matching viewType.
                renderChooseMode()
            })
            .show()
    }

    /**
     * Updates the label and rebuilds tabs and pages for the current mode. Unlike updateStageUI, it
     * leaves the arrows and stage title alone and does not set the tab selection after the jump;
     * the tab follows through the page-change callback.
     */
    private fun renderChooseMode() {
        tvChoose?.text = if (currentChooseMode == "level") "按关卡查看" else "按类型查看"
        loadLevels {
            taskTabsAdapter?.updateData(currentLevels, currentChooseMode == "level", false)

            val stageKey = currentStages.getOrNull(currentStageIndex)?.catalogKey.orEmpty()
            val isFirstS = (currentStageIndex == 0)
            val fragments = currentLevels.mapIndexed { index, level ->
                TaskCatalogFragment.newInstance(
                    catalogName = level.catalogName,
                    catalogKey = level.catalogKey,
                    courseKey = courseKey,
                    stageKey = stageKey,
                    viewType = currentChooseMode,
                    lastPosition = getLastPosition(),
                    successTarget =showAddWx &&  isFirstS && index == 0,
                    qrCode = qrCode,
                    qrCodeBackgroundImg = qrCodeBackgroundImg
                )
            }
            taskPagerAdapter?.updateFragments(fragments)
            kkbViewPager2?.post {
                val targetIndex = getTargetLevelIndex()
                kkbViewPager2?.setCurrentItem(targetIndex, false)
            }
        }
    }

    /**
     * Serves a list of already-created fragments; updateFragments replaces the whole list at once.
     */
    private class TaskPagerAdapter(
        fragment: Fragment,
        private var fragmentList: List<Fragment>
    ) : FragmentStateAdapter(fragment) {

        fun updateFragments(newList: List<Fragment>) {
            fragmentList = newList
            notifyDataSetChanged()
        }

        /**
         * Returns the instance at that position, or null past the end; with an empty list,
         * position 0 gives null.
         */
        fun getFragment(position: Int): Fragment? {
            return fragmentList.getOrNull(position)
        }

        override fun getItemCount(): Int = fragmentList.size
        override fun createFragment(position: Int): Fragment = fragmentList[position]
        /**
         * Ids come from each fragment instance's hashCode, and containsItem checks the same ids.
         * ViewPager2 therefore treats a new list of instances as all-new pages and removes
         * fragments whose ids are gone.
         */
        override fun getItemId(position: Int): Long {
            return fragmentList[position].hashCode().toLong()
        }
        override fun containsItem(itemId: Long): Boolean {
            return fragmentList.any { it.hashCode().toLong() == itemId }
        }
    }

    private class TaskTabsAdapter(
        private var data: List<CatalogueLevelBean>,
        private val onItemClick: (Int) -> Unit
    ) : RecyclerView.Adapter<TaskTabsAdapter.ViewHolder>() {
        var isLevelMode: Boolean = true
        var selectedPosition = 0
            set(value) {
                // Both the old and the new row are redrawn, so setting the same value just redraws
                // that row twice.
                val oldPos = field
                field = value
                notifyItemChanged(oldPos)
                notifyItemChanged(value)
            }

        fun updateData(
            newData: List<CatalogueLevelBean>,
            isLevelMode: Boolean,
            preserveSelected: Boolean = false) {
            data = newData
            // When preserveSelected is false, the selection is reset to 0 before the full refresh;
            // refreshData passes true to keep the user's tab.
            if (!preserveSelected){
                selectedPosition = 0
            }
            this.isLevelMode = isLevelMode
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_task_list_tab, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val isSelected = position == selectedPosition
            val item = data[position]

            // Level mode shows progress: a completedCount of 3 and a totalCount of 10 read as the
            // name followed by (3/10). Type mode shows only the name.
            holder.tvTab.text = if (isLevelMode) {
                "${item.catalogName}(${item.completedCount}/${item.totalCount})"
            } else {
                item.catalogName
            }

            holder.tvTab.isSelected = isSelected

                if (isSelected){
                    holder.tvTab.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }else {
                    holder.tvTab.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }


            // The position is captured at bind time. A tap on the tab that is already selected
            // only records the click without moving the pager.
            holder.itemView.setOnClickListener {
                if (selectedPosition != position) {
                    selectedPosition = position
                    onItemClick(position)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        override fun getItemCount(): Int = data.size

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvTab: TextView = view.findViewById(R.id.tv_task_tab)
        }
    }

    /**
     * Gives the first item a left edge margin, the last item a right edge margin, and spacePx
     * after every other item. With 3 items, 9dp spacing and 15dp edges: item 0 gets left 15 and
     * right 9, item 1 gets right 9, and item 2 gets right 15. A single item gets 15 on both sides.
     */
    private class SpaceItemDecoration(
        private val spacePx: Int,
        private val edgeSpacePx: Int
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position  = parent.getChildAdapterPosition(view)
            // Items without an adapter position, such as ones being removed, get no offsets.
            if (position == RecyclerView.NO_POSITION) return

            val itemCount  = parent.adapter?.itemCount ?: 0

            outRect.left = if (position == 0) edgeSpacePx  else 0
            outRect.right = if (position == itemCount -1) edgeSpacePx else spacePx
        }
    }
}
