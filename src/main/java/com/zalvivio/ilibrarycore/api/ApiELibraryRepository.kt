/*
 * Wraps two Retrofit clients built from the same ApiELibraryService interface, one per base URL,
 * and exposes one suspend method per endpoint that forwards its arguments plus, for most calls, a
 * "Bearer" header value. The token in that value is read from preferences once, when the
 * repository is constructed, so every call through one instance sends the same token. Each method
 * is fixed to client (baseUrl) or client2 (baseUrl2), and moving a call to the other client
 * changes which host receives it. Responses come back exactly as the service returns them, with no
 * mapping, retry or error handling, so callers inspect them.
 */
package com.zalvivio.ilibrarycore.api

import com.zalvivio.core.api.DlsInterceptor
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.model.BaseJsonApi
import com.zalvivio.core.net.RetrofitHelper
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.ilibrarycore.model.AchievementModel
import com.zalvivio.ilibrarycore.model.AddCommentModel
import com.zalvivio.ilibrarycore.model.AddDonationModel
import com.zalvivio.ilibrarycore.model.AddOrderBoxModel
import com.zalvivio.ilibrarycore.model.ArticleDetailModel
import com.zalvivio.ilibrarycore.model.ArticleListModel
import com.zalvivio.ilibrarycore.model.BannerModel
import com.zalvivio.ilibrarycore.model.BookBorrowModel
import com.zalvivio.ilibrarycore.model.BookDetailModel
import com.zalvivio.ilibrarycore.model.BookLandingModel
import com.zalvivio.ilibrarycore.model.BookMoreModel
import com.zalvivio.ilibrarycore.model.BookOwnerCollectionModel
import com.zalvivio.ilibrarycore.model.CheckEmailModel
import com.zalvivio.ilibrarycore.model.CommentModelNew
import com.zalvivio.ilibrarycore.model.DetailCommentModel
import com.zalvivio.ilibrarycore.model.DetailMultimediaModel
import com.zalvivio.ilibrarycore.model.DetailRatingAndReviewModel
import com.zalvivio.ilibrarycore.model.DetailStudentScheduleModel
import com.zalvivio.ilibrarycore.model.DistrictModel
import com.zalvivio.ilibrarycore.model.DonationProgramBookModel
import com.zalvivio.ilibrarycore.model.DownloadURLModel
import com.zalvivio.ilibrarycore.model.EditProfileModel
import com.zalvivio.ilibrarycore.model.EpustakaAvailableModel
import com.zalvivio.ilibrarycore.model.EpustakaListModel
import com.zalvivio.ilibrarycore.model.EpustakaModel
import com.zalvivio.ilibrarycore.model.FilterAuthorBookModel
import com.zalvivio.ilibrarycore.model.JoinMemberEpustaka
import com.zalvivio.ilibrarycore.model.LoanModel
import com.zalvivio.ilibrarycore.model.LoginModel
import com.zalvivio.ilibrarycore.model.LoginSwitchModel
import com.zalvivio.ilibrarycore.model.MediaModel
import com.zalvivio.ilibrarycore.model.MemberELibraryListModel
import com.zalvivio.ilibrarycore.model.MenuList
import com.zalvivio.ilibrarycore.model.MoreMultimediaModel
import com.zalvivio.ilibrarycore.model.MultimediaModel
import com.zalvivio.ilibrarycore.model.NotificationModel
import com.zalvivio.ilibrarycore.model.OrderBoxDetailModel
import com.zalvivio.ilibrarycore.model.OrderBoxListModel
import com.zalvivio.ilibrarycore.model.OrderPaymentDetailModel
import com.zalvivio.ilibrarycore.model.PaymentMethodListModel
import com.zalvivio.ilibrarycore.model.ProfileModel
import com.zalvivio.ilibrarycore.model.ProvinceModel
import com.zalvivio.ilibrarycore.model.QrCheckStatusModel
import com.zalvivio.ilibrarycore.model.QueueModel
import com.zalvivio.ilibrarycore.model.QuickResponseInfoModel
import com.zalvivio.ilibrarycore.model.RatingReviewModel
import com.zalvivio.ilibrarycore.model.RefreshToken
import com.zalvivio.ilibrarycore.model.RegencyModel
import com.zalvivio.ilibrarycore.model.RegisterModel
import com.zalvivio.ilibrarycore.model.RequestJoinModel
import com.zalvivio.ilibrarycore.model.ReturnBookModel
import com.zalvivio.ilibrarycore.model.ReviewRatingResponseModel
import com.zalvivio.ilibrarycore.model.RoleModel
import com.zalvivio.ilibrarycore.model.ScheduleStudentModel
import com.zalvivio.ilibrarycore.model.SchoolByRecencyModel
import com.zalvivio.ilibrarycore.model.SearchBookModel
import com.zalvivio.ilibrarycore.model.SearchMultimediaModel
import com.zalvivio.ilibrarycore.model.SessionModel
import com.zalvivio.ilibrarycore.model.ShelfHistoryModel
import com.zalvivio.ilibrarycore.model.ShelfReviewModel
import com.zalvivio.ilibrarycore.model.SubjectMaterialModel
import com.zalvivio.ilibrarycore.model.SuccessModel
import com.zalvivio.ilibrarycore.model.TeacherListModel
import com.zalvivio.ilibrarycore.model.TimelineModel
import com.zalvivio.ilibrarycore.model.TrainingDetailModel
import com.zalvivio.ilibrarycore.model.TrainingModel
import com.zalvivio.ilibrarycore.model.TryOutListModel
import com.zalvivio.ilibrarycore.model.UploadURLModel
import com.zalvivio.ilibrarycore.model.UserFollowListModel
import com.zalvivio.ilibrarycore.model.eresource.EResourceModel
import com.google.gson.JsonObject
import okhttp3.RequestBody
import retrofit2.Response

/**
 * Takes both base URLs at construction; baseUrl is also passed to the second RetrofitHelper as an
 * extra argument, so building client2 depends on both values.
 */
class ApiELibraryRepository(baseUrl: String, baseUrl2: String) {

    /**
     * Sends to baseUrl: the sign-in flows plus a set of writes and deletes such as editProfile,
     * comment edits, follows and order box deletion; assigned in init, so it is set before any
     * method can run.
     */
    private lateinit var client: ApiELibraryService
    /**
     * Sends to baseUrl2 and carries most reads, paged lists and many writes; like client it is
     * assigned once in init and never reassigned.
     */
    private lateinit var client2: ApiELibraryService

    /**
     * Read once from the "token" preference, with "" as the default, when the instance is created;
     * a token saved later, for example after login or refreshToken, only reaches requests made
     * through a new repository instance.
     */
    private val tokenBearer = PreferenceManager.getInstance().getString("token", "")

    /**
     * Both clients get their own DlsInterceptor built on the application context, and both pass
     * false as the third RetrofitHelper argument, so they differ only in base URL and in the extra
     * baseUrl argument client2 receives.
     */
    init {
        client = RetrofitHelper(baseUrl, DlsInterceptor(MocoApp.appContext), false).create(ApiELibraryService::class.java)
        client2 = RetrofitHelper(baseUrl2, DlsInterceptor(MocoApp.appContext), false, baseUrl).create(ApiELibraryService::class.java)
    }

    /**
     * checkEmail, login, forgotPassword and register go to client with no bearer value, so these
     * requests do not depend on the stored token.
     */
    suspend fun checkEmail(body: String) = client.checkEmail(body)
    suspend fun login(body: JsonObject) = client.login(body)
    suspend fun forgotPassword(body: String) = client.forgotPassword(body)
    suspend fun register(body: JsonObject) = client.register(body)
    /**
     * email defaults to null and is forwarded unchanged, so profile() and profile("x") hit the
     * same service method, one with a null email.
     */
    suspend fun profile(email: String? = null) = client2.profile(email, "Bearer $tokenBearer")
    /**
     * Sends the cached token; this instance keeps that token after logout, since tokenBearer is
     * never reread.
     */
    suspend fun logout(email: String) = client.logout(email, "Bearer $tokenBearer")
    /**
     * The token comes before the body here, while most methods below place it last; the order must
     * match the service signature.
     */
    suspend fun session(body: JsonObject) = client2.session("Bearer $tokenBearer", body)
    /**
     * Carries no bearer value, and the token in its result is not written into tokenBearer, so
     * this instance keeps sending the token it was built with.
     */
    suspend fun refreshToken(body: JsonObject) = client.refreshToken(body)
    suspend fun getBanner(imageCategory: String) = client2.getBanner(imageCategory, "Bearer $tokenBearer")
    suspend fun getBookLanding(limit: Int, offset: Int) = client2.getBookLanding(limit, offset, "Bearer $tokenBearer")
    /**
     * sort is forwarded first, ahead of limit and offset.
     */
    suspend fun getBookRecommend(
        sort: String,
        limit: Int,
        offset: Int
    ) = client2.getBookRecommend(sort, limit, offset, "Bearer $tokenBearer")

    /**
     * Picks one of two service endpoints depending on whether an e-library id is given, and is the
     * only method here with a declared return type.
     */
    suspend fun getBookMoreCategory(
        type: String,
        isPustaka: Boolean,
        idPustaka: String?,
        limit: Int,
        offset: Int,
        sort: String,
        recent: Boolean?
    ): Response<BookMoreModel> {
        // A non-null idPustaka selects getBookMoreCategoryWithPustaka and is inserted right after
        // type; for example idPustaka "p1" with type "new" sends ("new", "p1", isPustaka, ...).
        return idPustaka?.let { isNNID ->
            client2.getBookMoreCategoryWithPustaka(
                type,
                isNNID,
                isPustaka,
                limit,
                offset,
                sort,
                recent,
                "Bearer $tokenBearer"
            )
        } ?: kotlin.run {
            // Reached only when idPustaka is null; recent may still be null and is forwarded as
            // is.
            client2.getBookMoreCategory(type, isPustaka, limit, offset, sort, recent, "Bearer $tokenBearer")
        }
    }

    /**
     * Goes to client with the token first and the body second.
     */
    suspend fun editProfile(body: JsonObject) = client.editProfile("Bearer $tokenBearer", body)
    /**
     * email is required here, unlike profile where it defaults to null.
     */
    suspend fun getBookDetail(
        id: String,
        email: String
    ) = client2.getBookDetail(id, email, "Bearer $tokenBearer")

    /**
     * Asks client for an upload URL for a given file name and type, with the token.
     */
    suspend fun uploadUrl(fileName: String, type: String) =
        client.uploadUrl(fileName, type, "Bearer $tokenBearer")

    /**
     * Sends no bearer value; only the url argument and the request body are passed to client2.
     */
    suspend fun uploadFile(
        url: String,
        file: RequestBody
    ) = client2.uploadFile(url, file)

    /**
     * isBG is forwarded between type and the token, on client.
     */
    suspend fun downloadUrl(
        id: String,
        type: String,
        isBG: Boolean
    ) = client.downloadUrl(id, type, isBG, "Bearer $tokenBearer")

    /**
     * Body first, then token, on client; the matching deleteUserFollow below also goes to client.
     */
    suspend fun createUserFollow(body: JsonObject) =
        client.createUserFollow(body, "Bearer $tokenBearer")

    /**
     * Overload without a search term; Kotlin chooses it over the next overload by argument count.
     */
    suspend fun getEPustakaNonMemberList(
        content_id: String,
        type: String,
        limit: Int,
        offset: Int,
        followType: String
    ) = client2.getEPustakaNonMemberList(
        content_id,
        type,
        limit,
        offset,
        followType,
        "Bearer $tokenBearer"
    )

    /**
     * Same call plus search, which is inserted between followType and the token.
     */
    suspend fun getEPustakaNonMemberList(
        content_id: String,
        type: String,
        limit: Int,
        offset: Int,
        followType: String,
        search: String
    ) = client2.getEPustakaNonMemberList(
        content_id,
        type,
        limit,
        offset,
        followType,
        search,
        "Bearer $tokenBearer"
    )

    /**
     * Follower and following lists take the same five arguments and differ only in the service
     * endpoint they call.
     */
    suspend fun getUserFollowerList(
        content_id: String,
        type: String,
        limit: Int,
        offset: Int,
        followType: String
    ) = client2.getUserFollowerList(
        content_id,
        type,
        limit,
        offset,
        followType,
        "Bearer $tokenBearer"
    )

    suspend fun getUserFollowingList(
        content_id: String,
        type: String,
        limit: Int,
        offset: Int,
        followType: String
    ) = client2.getUserFollowingList(
        content_id,
        type,
        limit,
        offset,
        followType,
        "Bearer $tokenBearer"
    )

    /**
     * Has no type argument, unlike the follower and following lists.
     */
    suspend fun getUserSuggestFriendList(
        content_id: String,
        limit: Int,
        offset: Int,
        followType: String
    ) = client2.getUserSuggestFriendList(
        content_id,
        limit,
        offset,
        followType,
        "Bearer $tokenBearer"
    )

    /**
     * Paged by limit and offset for one content_id.
     */
    suspend fun getBookDonaturList(
        content_id: String,
        limit: Int,
        offset: Int
    ) = client2.getBookDonaturList(
        content_id,
        limit,
        offset,
        "Bearer $tokenBearer"
    )

    /**
     * Deletes a follow by item_id through client.
     */
    suspend fun deleteUserFollow(
        item_id: String
    ) = client.deleteUserFollow(item_id, "Bearer $tokenBearer")

    /**
     * Despite the name, this is a paged read through client2, taking a bookID plus limit and
     * offset.
     */
    suspend fun shelfBorrowBook(bookID: String, limit: Int, offset: Int) =
        client2.shelfBorrowBook(bookID, limit, offset, "Bearer $tokenBearer")

    /**
     * Posts a return request with a JsonObject body through client2.
     */
    suspend fun shelfReturnBook(body: JsonObject) =
        client2.shelfReturnBook(body, "Bearer $tokenBearer")

    /**
     * Deletion goes to client, while recording access history (collectionAccessHistory) goes to
     * client2.
     */
    suspend fun deleteContentAccessHistory(item_id: String) =
        client.deleteContentAccessHistory(item_id, "Bearer $tokenBearer")

    /**
     * type is passed before contentID, then limit and offset.
     */
    suspend fun shelfHistoryBook(type: String, contentID: String, limit: Int, offset: Int) =
        client2.shelfHistoryBook(type, contentID, limit, offset, "Bearer $tokenBearer")

    /**
     * Checks borrow state for one contentID through client2.
     */
    suspend fun checkBorrowStatus(contentID: String) = client2.checkBorrowStatus(contentID, "Bearer $tokenBearer")
    suspend fun joinMemberEpustaka(body: JsonObject)=client2.joinMemberEpustaka(body, "Bearer $tokenBearer")
    /**
     * Forwards to the service method getEpustakaBorrow, passing uuid before idep.
     */
    suspend fun getBorrowEpustakaList(uuid: String, idep: String)=client2.getEpustakaBorrow(uuid, idep,"Bearer $tokenBearer")
    /**
     * Takes offset before limit, unlike most paged methods here; getMultimediaHome(0, 10, sort)
     * asks for ten items from the start.
     */
    suspend fun getMultimediaHome(offset: Int, limit: Int, sort: String)=
        client2.getMultimediaHome(offset, limit, sort,"Bearer $tokenBearer")

    /**
     * epustakaId may be null and is forwarded unchanged, with filter and sort after the paging
     * values.
     */
    suspend fun getMultimediaList(epustakaId: String?, type: String, limit: Int, offset: Int, filter: String, sort: String)=
        client2.getMultimediaList(epustakaId, type, limit, offset, filter, sort, "Bearer $tokenBearer")

    suspend fun getMultimediaDetail(type: String, play: String, multimediaId: String)=
        client2.getMultimediaDetail(type, play, multimediaId,"Bearer $tokenBearer")

    /**
     * item_id comes first and filter last before the token.
     */
    suspend fun getBookQueueList(item_id: String, type: String, limit: Int, offset: Int, filter: String)=
        client2.getBookQueueList(item_id, type, limit,offset, filter,"Bearer $tokenBearer")

    /**
     * role is nullable and forwarded as is; type comes after role, the reverse of getBookQueueList
     * where type follows the id.
     */
    suspend fun getBorrowerList(content_id: String, limit: Int, offset: Int, filter: String, role: Boolean?, type:String)=
        client2.getBorrowerList(content_id, limit, offset, filter, role, type, "Bearer $tokenBearer")

    /**
     * Forwards to the service method getReviewRatingList.
     */
    suspend fun getReviewAndRatingBook(content_id: String, limit:Int, offset: Int)=
        client2.getReviewRatingList(content_id, limit, offset, "Bearer $tokenBearer")

    /**
     * Forwards to getReviewRatingDetail, paging the entries under one review id.
     */
    suspend fun getReviewAndRatingDetailBook(reviewNId:String, limit: Int, offset: Int)=
        client2.getReviewRatingDetail(reviewNId, limit, offset, "Bearer $tokenBearer")

    /**
     * Review add, edit, delete and report all go to client2 with the token last.
     */
    suspend fun addReviewAndRatingBook(body: JsonObject)=
        client2.addReviewAndRatingBook(body, "Bearer $tokenBearer")

    suspend fun editReviewAndRatingBook(body: JsonObject)=
        client2.editReviewAndRatingBook(body, "Bearer $tokenBearer")

    suspend fun deleteReviewAndRatingBook(item_id: String)=
        client2.deleteReviewAndRatingBook(item_id, "Bearer $tokenBearer")

    suspend fun reportReviewAndRatingBook(body: JsonObject) =
        client2.reportReviewAndRatingBook(body, "Bearer $tokenBearer")

    /**
     * Queue create and delete both go to client2.
     */
    suspend fun createUserQueue(body: JsonObject) =
        client2.createUserQueue(body, "Bearer $tokenBearer")

    suspend fun deleteUserQueue(item_id: String) =
        client2.deleteUserQueue(item_id, "Bearer $tokenBearer")

    /**
     * Feed reads are paged by limit and offset; getFeedsActivity adds a type and
     * getFeedsELibraryActivity a permalink.
     */
    suspend fun getFeeds(limit: Int, offset: Int) =
        client2.getFeeds(limit, offset,"Bearer $tokenBearer")

    suspend fun getFeedsActivity(type: String, limit: Int, offset: Int) =
        client2.getFeedsActivity(type, limit, offset,"Bearer $tokenBearer")

    suspend fun getFeedsELibraryActivity(permalink: String, limit: Int, offset: Int) =
        client2.getFeedsELibraryActivity(permalink, limit, offset,"Bearer $tokenBearer")

    /**
     * Like and unlike are separate endpoints that each take a JsonObject body.
     */
    suspend fun likeFeeds(body: JsonObject) =
        client2.likeFeeds(body, "Bearer $tokenBearer")

    suspend fun unLikeFeeds(body: JsonObject) =
        client2.unLikeFeeds(body, "Bearer $tokenBearer")

    /**
     * Comments are read per contentId and parentId through client2.
     */
    suspend fun commentList(contentId: String, parentId: String)=
        client2.commentList(contentId, parentId,"Bearer $tokenBearer")

    /**
     * Adding, editing and deleting comments go to client, while comment reads and reports go to
     * client2.
     */
    suspend fun addComment(body: JsonObject)=
        client.addComment(body,"Bearer $tokenBearer")
    suspend fun detailComment(itemId: String)=
        client2.detailComment(itemId, "Bearer $tokenBearer")
    suspend fun addFeedsComment(body: JsonObject)=
        client.addFeedsComment(body,"Bearer $tokenBearer")
    suspend fun getFeedsComments(objectType: String, objectId: String)=
        client2.getFeedsComments(objectType, objectId,"Bearer $tokenBearer")

    suspend fun deleteComment(itemId: String) =
        client.deleteComment(itemId,"Bearer $tokenBearer")

    /**
     * itemId is sent next to the body, with the token last.
     */
    suspend fun editComment(itemId: String, body: JsonObject) =
        client.editComment(itemId, body,"Bearer $tokenBearer")

    suspend fun reportComment(body: JsonObject) =
        client2.reportComment(body, "Bearer $tokenBearer")

    /**
     * Posts an activity body through client2.
     */
    suspend fun postActivity(body: JsonObject) =
        client2.postActivity(body, "Bearer $tokenBearer")

    /**
     * contentId comes before limit and offset; getBookReviewShelf below takes no id.
     */
    suspend fun getBookQueueShelf(contentId: String, limit: Int, offset: Int) =
        client2.getBookQueueShelf(contentId, limit, offset, "Bearer $tokenBearer")

    suspend fun getBookReviewShelf(limit: Int, offset: Int) =
        client2.getBookReviewShelf(limit, offset, "Bearer $tokenBearer")

    /**
     * limit and offset come before uuid and sort here, with the token last.
     */
    suspend fun getEpustakaList(
        limit: Int,
        offset: Int,
        uuid: String,
        sort: String
    ) = client2.getEpustakaList(limit, offset, uuid, sort, "Bearer $tokenBearer")

    suspend fun getEpustakaDetail(pustakaId: String) =
        client2.getEpustakaDetail(pustakaId, "Bearer $tokenBearer")

    /**
     * The service takes the token first, so it is moved ahead of pustakaId.
     */
    suspend fun getBookCollection(
        pustakaId: String,
        limit: Int,
        offset: Int,
        sort: String
    ) = client2.getBookCollection("Bearer $tokenBearer", pustakaId, limit, offset, sort)

    /**
     * Token first; isRead is an Int and is forwarded unchanged.
     */
    suspend fun getNotifications(limit: Int, offset: Int, isRead: Int) =
        client2.getNotifications("Bearer $tokenBearer",limit, offset, isRead)

    /**
     * Sends the body to client, not client2.
     */
    suspend fun sendContentForRecommendations(body: JsonObject) =
        client.sendContentForRecommendations(body,"Bearer $tokenBearer")

    /**
     * distanceType comes after limit and offset.
     */
    suspend fun getDonationBook(
        uuid: String,
        limit: Int,
        offset: Int,
        distanceType: String
    ) = client2.getDonationBook(uuid, limit, offset, distanceType, "Bearer $tokenBearer")

    /**
     * getPaymentMethod and hasEpustaka take no arguments beyond the token.
     */
    suspend fun getPaymentMethod() = client2.getPaymentMethod("Bearer $tokenBearer")
    suspend fun createDonation(body: JsonObject) = client2.createDonation(body, "Bearer $tokenBearer")

    suspend fun hasEpustaka() = client2.hasEpustaka("Bearer $tokenBearer")

    /**
     * Forwards to getEpustakaDonationList.
     */
    suspend fun getEpustakaDonation(
        uuid: String,
        limit: Int,
        offset: Int
    ) = client2.getEpustakaDonationList(uuid, limit, offset, "Bearer $tokenBearer")

    /**
     * The per-user variant below adds uuid right after pustakaId.
     */
    suspend fun getShelfDonationList(
        pustakaId: String,
        limit: Int,
        offset: Int,
        sort: String
    ) = client2.getShelfDonationList(pustakaId, limit, offset, sort, "Bearer $tokenBearer")

    suspend fun getShelfDonationListByUser(
        pustakaId: String,
        uuid: String,
        limit: Int,
        offset: Int,
        sort: String
    ) = client2.getShelfDonationListByUser(pustakaId, uuid, limit, offset, sort, "Bearer $tokenBearer")

    /**
     * Paged by limit and offset only.
     */
    suspend fun getAuthorBook(limit: Int, offset: Int) =
        client2.getAuthorBook(limit, offset, "Bearer $tokenBearer")

    /**
     * query first, then limit and offset.
     */
    suspend fun searchBook(query: String, limit: Int, offset: Int) =
        client2.searchBook(query, limit, offset, "Bearer $tokenBearer")


    /**
     * The three filter lists and isEbook are forwarded in this exact order, between offset and the
     * token.
     */
    suspend fun searchBookFilter(
        query: String,
        limit: Int,
        offset: Int,
        filterLibrary: List<String>,
        filterFormat: List<String>,
        filterLocation: List<String>,
        isEbook: Boolean
    ) = client2.searchBookFilter(
        query,
        limit,
        offset,
        filterLibrary,
        filterFormat,
        filterLocation,
        isEbook,
        "Bearer $tokenBearer"
    )

    /**
     * tags is a list forwarded after offset.
     */
    suspend fun searchMultimedia(
        query: String,
        type: String,
        limit: Int,
        offset: Int,
        tags: List<String>,
    ) = client2.searchMultimedia(query, type, limit, offset,tags, "Bearer $tokenBearer")

    /**
     * query first, then limit and offset.
     */
    suspend fun searchUser(
        query: String,
        limit: Int,
        offset: Int
    ) = client2.searchUser(query, limit, offset, "Bearer $tokenBearer")

    /**
     * Records access history through client2.
     */
    suspend fun collectionAccessHistory(body: JsonObject) =
        client2.collectionAccessHistory(body, "Bearer $tokenBearer")

    /**
     * The service takes sort first, so sort is moved ahead of type; a call (t, p, 10, 0, s) sends
     * (s, t, p, 10, 0).
     */
    suspend fun getMultimediaHistoryList(type: String, play: String, limit: Int, offset: Int, sort: String)=
        client2.getMultimediaHistoryList(sort,type, play, limit, offset,"Bearer $tokenBearer")

    /**
     * Carries no bearer value, like the other sign-in calls on client.
     */
    suspend fun resendEmailVerification(body: JsonObject)=
        client.resendEmailVerification(body)

    /**
     * Forwards to getMemberELibraryList; status is an Int and search comes last before the token.
     */
    suspend fun getMemberListELibrary(uuid: String, status: Int, limit: Int, offset: Int, search: String)=
        client2.getMemberELibraryList(uuid, status, limit, offset, search,"Bearer $tokenBearer")

    /**
     * Token first, then body.
     */
    suspend fun verificationRequestMember(body: JsonObject)=
        client2.verificationRequestMember("Bearer $tokenBearer", body)

    suspend fun addUserMemberToELibrary(body: JsonObject)=
        client2.addUserMemberToELibrary(body,"Bearer $tokenBearer")

    /**
     * Goes to client by requestId, while adding members goes to client2.
     */
    suspend fun dropUserFromELibraryMember(requestId: String)=client.dropUserFromELibraryMember(requestId, "Bearer $tokenBearer")

    /**
     * category comes before limit and offset.
     */
    suspend fun getBookLandingCategory(category: String, limit: Int, offset: Int)=
        client2.getBookLandingCategory(category, limit, offset, "Bearer $tokenBearer")

    /**
     * Carries no bearer value even though it goes to client2, and the token-based province and
     * regency lists go to client instead.
     */
    suspend fun getDistrictList(provinceCode: String, limit: Int, offset: Int, search: String)=client2.getDistrictList(provinceCode, limit, offset, search)
    /**
     * Takes no arguments beyond the token.
     */
    suspend fun getMenuList()=client2.getMenuList("Bearer $tokenBearer")
    /**
     * Marking notifications read goes to client, while getNotifications reads through client2.
     */
    suspend fun updateIsReadNotification(body: JsonObject) =
        client.updateIsReadNotification(body, "Bearer $tokenBearer")

    /**
     * Order box add and the detail and list reads go to client2; deleteOrderBoxDetail goes to
     * client.
     */
    suspend fun addOrderBox(body: JsonObject)=
        client2.addOrderBox(body,"Bearer $tokenBearer")

    suspend fun getOrderBoxDetail(uuid: String, limit: Int, offset: Int, status: String)=
        client2.getOrderBoxDetail(uuid, limit, offset, status,"Bearer $tokenBearer")

    suspend fun getOrderBoxList(limit: Int, offset: Int, search: String, orderBy: String)=
        client2.getOrderBoxList(limit, offset, search, orderBy,"Bearer $tokenBearer")

    suspend fun deleteOrderBoxDetail(uuid: String)=
        client.deleteOrderBoxDetail(uuid,"Bearer $tokenBearer")

    /**
     * Looks up an invoice by paymentId through client2.
     */
    suspend fun getOrderInvoice(paymentId: String)=
        client2.getOrderInvoice(paymentId,"Bearer $tokenBearer")

    /**
     * pustakaId comes before limit and offset.
     */
    suspend fun getBookOwnerCollection(pustakaId:String, limit: Int, offset: Int)=
        client2.getBookOwnerCollection(pustakaId, limit, offset, "Bearer $tokenBearer")

    /**
     * Carries no bearer value, unlike the other calls on client2 except uploadFile and
     * getDistrictList.
     */
    suspend fun loginSwitch(body: JsonObject)=
        client2.loginSwitch(body)

    /**
     * Token first, then the body.
     */
    suspend fun updateFcmToken(body: JsonObject)=
        client2.updateFcmToken("Bearer $tokenBearer", body)

    /**
     * Token first, then uuid.
     */
    suspend fun getEpustakaAvailable(uuid: String)=
        client2.getEpustakaAvailable("Bearer $tokenBearer", uuid)

    /**
     * The service takes limit before offset. The repository keeps that order, so callers must pass
     * limit first.
     */
    suspend fun getNewsList(id: String, uuid: String, limit: Int, offset: Int, search: String)=
        client2.getNewsList(id, uuid, limit, offset, search, "Bearer $tokenBearer")

    suspend fun getNewsDetail(contentId: String, uuid: String)=
        client2.getNewsDetail(contentId, uuid, "Bearer $tokenBearer")
    /**
     * contentId and uuid come before limit and offset.
     */
    suspend fun getNewsHistoryList(contentId: String, uuid: String, limit: Int, offset: Int)=
        client2.getNewsHistoryList(contentId,uuid, limit, offset, "Bearer $tokenBearer")

    /**
     * categoryId and isDone are nullable and forwarded as is.
     */
    suspend fun getTryOutList(limit: Int, offset: Int, search: String, categoryId: Int?, isDone: Boolean?)=
        client2.getTryOutList(limit, offset, search, categoryId, isDone, "Bearer $tokenBearer")

    /**
     * Paged by limit and offset only.
     */
    suspend fun getAchievementList(limit: Int, offset: Int)=
        client2.getAchievementList(limit, offset, "Bearer $tokenBearer")

    /**
     * Provinces and regencies go to client with the token, while districts go to client2 without
     * one.
     */
    suspend fun getProvincesList(limit: Int, offset: Int)=
        client.getProvincesList(limit, offset, "Bearer $tokenBearer")
    suspend fun getRegenciesList(provinceCode: String, limit: Int, offset: Int)=
        client.getRegenciesList(provinceCode, limit, offset, "Bearer $tokenBearer")
    /**
     * Forwards to getAllSchoolList, with limit and offset before schoolName.
     */
    suspend fun getSchoolList(limit: Int, offset: Int, schoolName: String)=
        client.getAllSchoolList(limit, offset, schoolName,"Bearer $tokenBearer")
    /**
     * Takes no arguments beyond the token.
     */
    suspend fun getRoleList()=client.getRoleList("Bearer $tokenBearer")
    /**
     * Token first, then the body.
     */
    suspend fun sendSchoolJoinRequest(body: JsonObject)=
        client2.sendSchoolJoinRequest("Bearer $tokenBearer",body)

    /**
     * The six arguments are forwarded in order, with ppdbId last before the token.
     */
    suspend fun getTeacherList(cityCode: String, limit: Int, offset: Int, sort: String, query: String, ppdbId: String)=
        client2.getTeacherList(cityCode, limit, offset, sort, query, ppdbId,"Bearer $tokenBearer")

    /**
     * Posts a payment proof body through client2.
     */
    suspend fun proofOfPayment(body: JsonObject)=client2.proofOfPayment(body, "Bearer $tokenBearer")
    /**
     * Training list and detail go to client2, while registTraining goes to client.
     */
    suspend fun getTrainingList(category: String, limit: Int, offset: Int)=
        client2.getTrainingList(category, limit, offset, "Bearer $tokenBearer")

    suspend fun detailTraining(trainingId: String)=
        client2.detailTraining(trainingId, "Bearer $tokenBearer")
    suspend fun registTraining(body: JsonObject)=client.registTraining(body, "Bearer $tokenBearer")
    suspend fun getTrainingTicketList(limit: Int, offset: Int)=
        client2.getTrainingTicketList(limit, offset,"Bearer $tokenBearer")

    /**
     * Reports a feed comment through client2.
     */
    suspend fun reportFeedsComment(body: JsonObject)=
        client2.reportFeedsComment(body,"Bearer $tokenBearer")
    /**
     * Student schedules and subject materials take the token first.
     */
    suspend fun getDetailStudentSchedules(scheduleId: String)=
        client2.getDetailStudentSchedules("Bearer $tokenBearer", scheduleId)

    suspend fun getScheduleStudentList(ppdbId: String, limit: Int, offset: Int)=
        client2.getScheduleStudentList("Bearer $tokenBearer", ppdbId, limit, offset)

    suspend fun getSubjectMaterialList(gradeId: String)=
        client2.getSubjectMaterialList("Bearer $tokenBearer", gradeId)

    /**
     * uuid, role and type are forwarded in that order.
     */
    suspend fun getQrCheckStatus(uuid: String, role: String, type: String)=
        client2.getQrCheckStatus(uuid, role, type, "Bearer $tokenBearer")

    /**
     * Reading progress, bookmarks and highlights are each posted as a JsonObject through client2.
     */
    suspend fun saveBookReadingProgress(body: JsonObject)=
        client2.saveBookReadingProgress(body,"Bearer $tokenBearer")

    suspend fun saveBookmarks(body: JsonObject)=
        client2.saveBookmarks(body,"Bearer $tokenBearer")

    suspend fun saveHighlight(body: JsonObject)=
        client2.saveHighlight(body,"Bearer $tokenBearer")

    /**
     * Looks up by invoiceNumber through client2.
     */
    suspend fun quickResponseInfo(invoiceNumber: String)=
        client2.quickResponseInfo(invoiceNumber, "Bearer $tokenBearer")

    /**
     * Takes no arguments beyond the token.
     */
    suspend fun eResourcePerpusnas() = client2.eResourcePerpusnas("Bearer $tokenBearer")
}
