package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhbase.OnProgress
import com.example.libxhnet.oldapi.bean.AssembleTeam
import com.example.libxhnet.oldapi.bean.BookDetail
import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.CatalogBean
import com.example.libxhnet.oldapi.bean.CatalogVideoDetailsBean
import com.example.libxhnet.oldapi.bean.CatalogueByTypeRequest
import com.example.libxhnet.oldapi.bean.CatalogueByTypeResponse
import com.example.libxhnet.oldapi.bean.CatalogueChildrenRequest
import com.example.libxhnet.oldapi.bean.CatalogueChildrenResponse
import com.example.libxhnet.oldapi.bean.CatalogueLevelsRequest
import com.example.libxhnet.oldapi.bean.CatalogueLevelsResponse
import com.example.libxhnet.oldapi.bean.ClassWork
import com.example.libxhnet.oldapi.bean.ExercisesTypeBean
import com.example.libxhnet.oldapi.bean.KkbTaskDetailRequest
import com.example.libxhnet.oldapi.bean.KkbTaskDetailResponse
import com.example.libxhnet.oldapi.bean.KkbTaskRequest
import com.example.libxhnet.oldapi.bean.KkbTaskResponse
import com.example.libxhnet.oldapi.bean.LessonDetail
import com.example.libxhnet.oldapi.bean.LiveListBean
import com.example.libxhnet.oldapi.bean.NetClassTeacherC
import com.example.libxhnet.oldapi.bean.PlayBackBean
import com.example.libxhnet.oldapi.bean.PostTeacher
import com.example.libxhnet.oldapi.bean.PracticeListBean
import com.example.libxhnet.oldapi.bean.ResourceListBean
import com.example.libxhnet.oldapi.bean.StageListResponse
import com.example.libxhnet.oldapi.bean.VideoKnowledge
import com.example.libxhnet.oldapi.bean.VideoMark
import com.example.libxhnet.oldapi.bean.VideoNote
import com.pelvivel.appcommon.base.BasePresenter
import com.example.libxhnet.oldapi.bean.Advert
import com.example.libxhnet.oldapi.bean.ResourceInfo
import com.example.libxhutils.encrypt.AES
import com.pelvivel.appcommon.downloads.DownloadManager
import com.pelvivel.appcommon.shence.SaUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import android.graphics.Bitmap
import com.example.libxhnet.XHResults
import com.example.libxhnet.oldapi.bean.VideoNoteBean
import java.io.ByteArrayOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Presenter of the net-lesson screens; progress and errors go to the given OnProgress.
 */
class NetLessonsPresenter(onProgress: OnProgress) : BasePresenter(onProgress) {

    /** Detail of a bought course; isown "1" means the user owns it. */
    fun getMyLessonDetail(key: String, onNext: (LessonDetail) -> Unit) {
        sub(api.getMyLessonDetail(key), NetLessonsPresenterGetMyLessonDetailOnNext(onNext))
    }

    /** What to show after a purchase; need "1" asks for the add-a-teacher popup. */
    fun goodsInfoAfterPay3(key: String, onNext: (AssembleTeam) -> Unit) {
        sub(api.goodsInfoAfterPay3(key)) { onNext(it.body) }
    }

    fun specialTeacherHome(courseKey: String, onNext: (NetClassTeacherC) -> Unit) {
        sub(api.specialTeacherHome(courseKey), SpecialTeacherHomeCallback(onNext))
    }

    /** Sends the chosen teachers; onNext gets the server's message. */
    fun userSelectingTeacher(teacher: PostTeacher, onNext: (String) -> Unit) {
        sub(api.userSelectingTeacher(teacher), UserSelectingTeacherCallback(onNext))
    }

    fun wordPassList(supportingKey: String, onNext: (BookDetail) -> Unit) {
        sub(api.wordPassList(supportingKey), WordPassListCallback(onNext))
    }

    /** The course catalogue, as its resource list. */
    fun getCatalogue(key: String, onNext: (List<ResourceListBean>) -> Unit) {
        sub(api.getCatalogue(key), CatalogueCallback(onNext))
    }

    fun getPrepareList(courseKey: String, videoKey: String, onNext: (List<BookRes>) -> Unit) {
        sub(api.getPrepareList(courseKey, videoKey), PrepareListNext(onNext))
    }

    /** Replays of a course: type "1" grouped by catalogue, "0" as one flat list. */
    fun getListByLevel(courseKey: String, catalogKey: String, type: String, onNext: (PlayBackBean) -> Unit) {
        sub(api.getListByLevel(courseKey, catalogKey, type), NetLessonsPresenterGetListByLevelOnNext(onNext))
    }

    fun catalogVideoDetails(key: String, onNext: (CatalogVideoDetailsBean) -> Unit) {
        sub(api.catalogVideoDetails(key), CatalogVideoDetailsCallback(onNext))
    }

    fun getLiveCatalogue(courseKey: String, form: String, catalogKey: String, onNext: (LiveListBean) -> Unit) {
        sub(api.getLiveCatalogue(courseKey, form, catalogKey), NetLessonsPresenterGetLiveCatalogueOnNext(onNext))
    }

    fun getLevelVideos(contentKey: String, score: String, type: String, onNext: (CatalogBean) -> Unit) {
        sub(api.getLevelVideos(contentKey, score, type), NetLessonsPresenterGetLevelVideosOnNext(onNext))
    }

    fun getWorks(courseKey: String, videoKey: String, type: Int, onNext: (List<ClassWork>) -> Unit) {
        sub(api.getWorks(courseKey, videoKey, type), WorksNext(onNext))
    }

    fun getExercisesType(key: String, onNext: (ExercisesTypeBean) -> Unit) {
        sub(api.getExercisesType(key), ExercisesTypeCallback(onNext))
    }

    fun practiceList(key: String, onNext: (PracticeListBean) -> Unit) {
        sub(api.practiceList(key), PracticeListNext(onNext))
    }

    /** Reports the state of a listening resource (supportingResourceKey, state). */
    fun getHomeNets3(map: Map<String, String>, onNext: () -> Unit) {
        sub(api.getHomeNets3(map), NetLessonsPresenterGetHomeNets3OnNext(onNext))
    }

    fun getVideoNote(key: String, onNext: (VideoNote) -> Unit) {
        sub(api.getVideoNote(key), VideoNoteNext(onNext))
    }

    fun getVideoMark(key: String, onNext: (VideoMark) -> Unit) {
        sub(api.getVideoMark(key), VideoMarkNext(onNext))
    }

    fun getVideoKnowledge(key: String, onNext: (VideoKnowledge) -> Unit) {
        sub(api.getVideoKnowledge(key), VideoKnowledgeNext(onNext))
    }

    /** Deletes a video mark; onNext gets the server's message. */
    fun deleteVideoMark(key: String, onNext: (String) -> Unit) {
        sub(api.deleteVideoMark(key), DeleteVideoMarkCallback(onNext))
    }

    /** The tasks under one catalogue node. */
    fun getKkbTasks(
        catalogKey: String, type: String,
        onSuccess: (KkbTaskResponse) -> Unit,
        onError: () -> Unit = NetLessonsPresenterGetKkbTasksEmpty
    ) {
        subXHResults2(api.getKkbTasks(KkbTaskRequest(catalogKey, type)),
            NetLessonsPresenterGetKkbTasksOnNext(onSuccess), NetLessonsPresenterGetKkbTasksOnError(onError))
    }

    fun getKkbTaskDetail(
        entryType: String, taskKey: String, type: String,
        onSuccess: (KkbTaskDetailResponse) -> Unit,
        onError: () -> Unit = NetLessonsPresenterGetKkbTaskDetailEmpty
    ) {
        subXHResults2(api.getKkbTaskDetail(KkbTaskDetailRequest(entryType, taskKey, type)),
            NetLessonsPresenterGetKkbTaskDetailOnNext(onSuccess), NetLessonsPresenterGetKkbTaskDetailOnError(onError))
    }

    fun getCourseStages(courseKey: String, onSuccess: (StageListResponse) -> Unit, onError: () -> Unit = {}) {
        subXHResults2(api.getCourseStages(mapOf("courseKey" to courseKey)), { onSuccess(it) }, CourseStagesErrorCallback(onError))
    }

    /** The levels of one stage; viewType is the way the task list is grouped. */
    fun getCatalogueLevels(
        courseKey: String, stageKey: String, viewType: String,
        onSuccess: (CatalogueLevelsResponse) -> Unit, onError: () -> Unit = {}
    ) {
        subXHResults2(api.getCatalogueLevels(CatalogueLevelsRequest(courseKey, stageKey, viewType)),
            { onSuccess(it) }, CatalogueLevelsErrorCallback(onError))
    }

    fun getCatalogueByType(
        courseKey: String, stageKey: String, taskType: String,
        onSuccess: (CatalogueByTypeResponse) -> Unit, onError: () -> Unit = {}
    ) {
        subXHResults2(api.getCatalogueByType(CatalogueByTypeRequest(courseKey, stageKey, taskType)),
            { onSuccess(it) }, CatalogueByTypeErrorCallback(onError))
    }

    fun getCatalogueChildren(
        courseKey: String, catalogKey: String,
        onSuccess: (CatalogueChildrenResponse) -> Unit, onError: () -> Unit = {}
    ) {
        subXHResults2(api.getCatalogueChildren(CatalogueChildrenRequest(courseKey, catalogKey)),
            { onSuccess(it) }, CatalogueChildrenErrorCallback(onError))
    }

    /** Collects a work (targetkey with its type, "7" audio); the version names the old API's caller. */
    fun collectOldApi(key: String, type: String, version: String, onNext: () -> Unit, onError: (String, String) -> Unit) {
        sub(api.addCollection(mapOf("targetkey" to key, "type" to type)), { onNext() }, { onError(key, it.message) })
    }

    fun deleteCollectOldApi(key: String, type: String, version: String, onNext: () -> Unit, onError: (String, String) -> Unit) {
        sub(api.deleteCollection(mapOf("targetkey" to key)), { onNext() }, { onError(key, it.message) })
    }

    /** The floating banner of the listening pages. */
    fun getListenBanner(onNext: (List<Advert>) -> Unit) {
        sub(api.getListenBanner("xfq_xtlxq"), { onNext(it.body ?: emptyList()) })
    }

    /**
     * The resource's address from another CDN (an encrypted url is decrypted first); onError is
     * told of a failure. isDownload is not sent by this endpoint.
     */
    fun changeResourceInfo2(key: String, cdnType: String, isDownload: String? = null, onSuccess: (ResourceInfo?) -> Unit, onError: () -> Unit) {
        sub(api.changeResourceInfo(key, cdnType), {
            val result = it.body
            if (result.isAes == "1") {
                result.url = try {
                    AES.aesDecrypt(result.url) ?: ""
                } catch (e: Exception) {
                    ""
                }
            }
            onSuccess(result)
        }, { onError() })
    }

    /**
     * Downloads a lyric file to DownloadManager.getFilePath(url) and hands it on. On a failure the
     * address is fetched again from the next CDN (resource key and cdnType) until cdnNumber tries
     * are used; then onError.
     */
    fun getLrc(url: String, key: String, cdnType: String, cdnName: String, cdnNumber: Int, onNext: (File) -> Unit, onError: () -> Unit) {
        getLrc(url, key, cdnType, cdnName, 1, cdnNumber, onNext, onError)
    }

    private fun getLrc(url: String, key: String, cdnType: String, cdnName: String, num: Int, maxNum: Int, onNext: (File) -> Unit, onError: () -> Unit) {
        val file = File(DownloadManager.getFilePath(url))
        val disposable = Single.fromCallable {
            api.downloadLrc(url).blockingGet().use { body ->
                file.parentFile?.mkdirs()
                file.writeBytes(body.bytes())
            }
            file
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                SaUtil.saCDNRequest(url, if (num == 1) "首次请求" else "重试请求", "成功", cdnName, "")
                onNext(it)
            }, {
                SaUtil.saCDNRequest(url, if (num == 1) "首次请求" else "重试请求", "失败", cdnName, "")
                if (num >= maxNum || key.isBlank() || cdnType.isBlank()) {
                    if (num >= maxNum) SaUtil.saCDNAllFail()
                    onError()
                } else {
                    changeResourceInfo2(key, cdnType, null, { info ->
                        getLrc(info?.url.orEmpty(), key, info?.cdnType.orEmpty(), info?.cdnName.orEmpty(), num + 1, maxNum, onNext, onError)
                    }, onError)
                }
            })
        progress.addDisposable(disposable)
    }

    /** Adds a mark point (courseKey, videoKey, time in seconds, type "1" key point / "2" hard point). */
    fun reportVideoMark(map: Map<String, String>, onNext: (XHResults<out Any>) -> Unit) {
        sub(api.reportVideoMark(map), onNext)
    }

    /** Records a play of the video (courseKey, videoKey, levelKey, schedule "1" once past 95%). */
    fun recordPlayLog(map: Map<String, String>) {
        sub(api.recordPlayLog(map)) {}
    }

    /** Saves a note: the drawn frame as a JPEG with its settings; onNext gets the saved note. */
    fun netVideoNote(bitmap: Bitmap, map: Map<String, RequestBody>, onError: (String) -> Unit, onNext: (VideoNoteBean) -> Unit) {
        val bytes = ByteArrayOutputStream().use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it)
            it.toByteArray()
        }
        val file = MultipartBody.Part.createFormData("file", "note.jpg", bytes.toRequestBody("image/jpeg".toMediaTypeOrNull()))
        sub(api.netVideoNote(file, map), NetVideoNoteSuccessNext(onNext), NetVideoNoteSuccessError(onError))
    }

    /** The question behind a knowledge point, handed on as the server sends it. */
    fun questionAnalyze(key: String, type: String, onNext: (Any) -> Unit) {
        sub(api.questionAnalyze(key, type)) { onNext(it.body) }
    }

    /** 直播间推送的弹窗（key：推送消息里的弹窗 key） */
    fun getLivePop(key: String, onNext: (com.example.libxhnet.oldapi.bean.LivePop) -> Unit) {
        sub(api.getLivePop(key), NetLessonsPresenterGetLivePopOnNext(onNext))
    }

    /** The course's learning list, flat or by catalogue, with where the user last learned. */
    fun getNetcourseLearningList(courseKey: String, catalogKey: String, onNext: (PlayBackBean) -> Unit) {
        sub(api.getNetcourseLearningList(courseKey, catalogKey), { NetcourseLearningListNext(onNext)(it.body) })
    }

    /** 直播间推送的商品（key：推送消息里的商品 key） */
    fun getLivePopGood(key: String, onNext: (com.example.libxhnet.oldapi.bean.PopGoodBean) -> Unit) {
        sub(api.getLivePopGood(key), NetLessonsPresenterGetLivePopGoodOnNext(onNext))
    }

    /** A listening task of the course list: its paper, its segments and the one to go on with. */
    fun getListeningTaskDetail(
        listeningPaperKey: String, netCourseKey: String, recordKey: String = "",
        callback: (com.example.libxhnet.oldapi.bean.ListeningTaskDetailResponse) -> Unit,
        onError: () -> Unit = NetLessonsPresenterGetListeningTaskDetailEmpty
    ) {
        subXHResults2(api.getListeningTaskDetail(com.example.libxhnet.oldapi.bean.ListeningTaskDetailRequest(listeningPaperKey, netCourseKey, recordKey)),
            NetLessonsPresenterGetListeningTaskDetailOnNext(callback), NetLessonsPresenterGetListeningTaskDetailOnError(onError))
    }

    /** The record status of a preview (contentSource 1) or a work (2) under one catalog video. */
    fun getContentRecordStatus(
        videoKey: String, contentKey: String, contentSource: Int,
        callback: (com.example.libxhnet.oldapi.bean.ContentRecordStatusResponse) -> Unit, onError: () -> Unit = {}
    ) {
        subXHResults2(api.getContentRecordStatus(com.example.libxhnet.oldapi.bean.ContentRecordStatusRequest(videoKey, contentKey, contentSource)),
            { callback(it) }, { onError() })
    }
}
