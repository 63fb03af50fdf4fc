/*
 * Declares the Retrofit HTTP endpoints the app uses against its backend: authentication, profile,
 * books and loans, queues, e-library membership, multimedia, news, comments and feeds, order boxes
 * and payments, ratings, notifications, training, try-outs and QR lookups. Retrofit builds the
 * implementation, and each suspend method issues exactly one request and returns a Response whose
 * status must be checked, because HTTP error codes do not throw. The interface holds no state; the
 * shared inputs are the authorization string most methods take and the limit/offset or
 * page[limit]/page[offset] values that drive paging. Most methods pin the JSON:API media type
 * through static headers.
 */
package com.zalvivio.ilibrarycore.api

import com.zalvivio.core.model.BaseJsonApi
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
import com.zalvivio.ilibrarycore.model.UploadFileStorageClientModel
import com.zalvivio.ilibrarycore.model.UploadURLModel
import com.zalvivio.ilibrarycore.model.UserFollowListModel
import com.zalvivio.ilibrarycore.model.eresource.EResourceModel
import com.google.gson.JsonObject

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit binds arguments by annotation, not by position, so the authorization header may come
 * first or last. Paths without a leading slash resolve against the Retrofit base URL, which must
 * end in a slash so they append to its path instead of replacing its last segment. A network or
 * conversion failure throws from the suspend call, while a non-2xx reply returns normally with a
 * null body() and the payload in errorBody().
 */
interface ApiELibraryService {
    /**
     * Takes no authorization header, so it can be called before any token exists; the JsonObject
     * is serialized unchanged by the converter.
     */
    @POST("services/auth")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun login(@Body request: JsonObject): Response<LoginModel>

    /**
     * Creates an account with POST on the same services/auth/account path that checkEmail reads
     * with GET.
     */
    @POST("services/auth/account")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun register(@Body request: JsonObject): Response<RegisterModel>

    /**
     * Sends DELETE on services/auth with the email as a query parameter and no body; login uses
     * POST and refreshToken uses PATCH on the same path, so only the HTTP method tells these three
     * operations apart.
     */
    @DELETE("services/auth")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun forgotPassword(@Query("email") email: String): Response<BaseJsonApi>

    /**
     * Carries no authorization header, so whatever credential the server needs for a refresh must
     * be inside the JSON body.
     */
    @PATCH("services/auth")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun refreshToken(@Body request: JsonObject): Response<RefreshToken>

    /**
     * Posts to a webhook path rather than services/auth and, like the other pre-login calls, sends
     * no authorization header.
     */
    @POST("webhook/dls-login-switch")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun loginSwitch(@Body request: JsonObject): Response<LoginSwitchModel>

    /**
     * Null page values are left out of the query string entirely; for example
     * getAllSchoolList(null, null, "x", token) sends only filter=x. The paginated tables/ calls
     * here (schools, provinces, regencies) use page[limit]/page[offset] keys, while webhook/ lists
     * use plain limit/offset.
     */
    @GET("tables/schools")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getAllSchoolList(
        @Query("page[limit]") pageLimit: Int?,
        @Query("page[offset]") pageOffset: Int?,
        @Query("filter") filter: String,
        @Header("authorization") accessToken: String
    ): Response<SchoolByRecencyModel>

    /**
     * Sends the JSON body as a PATCH to the current user's resource; the response is parsed into
     * EditProfileModel.
     */
    @PATCH("services/me")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun editProfile(
        @Header("authorization") accessToken: String,
        @Body request: JsonObject
    ): Response<EditProfileModel>

    /**
     * Sends the push token inside the JSON body, with the session token in the authorization
     * header.
     */
    @PATCH("webhook/fcm-token")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun updateFcmToken(
        @Header("authorization") accessToken: String,
        @Body request: JsonObject
    ): Response<BaseJsonApi>

    /**
     * encoded = true tells Retrofit the filename and bucket are already percent-encoded, so
     * existing escapes such as %20 pass through instead of being encoded a second time; callers
     * must encode them first.
     */
    @GET("services/uploadurl")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun uploadUrl(
        @Query("filename", encoded = true) filename: String,
        @Query("bucket", encoded = true) bucket: String,
        @Header("authorization") accessToken: String
    ): Response<UploadURLModel>

    @PUT
    suspend fun uploadFile(
        @Url presignedUrl: String,
        @Body requestBody: RequestBody
    ): Response<Void>

    @Multipart
    @POST("uploadobject")
    suspend fun uploadFile(
        @Query("bucketName") bucket: String,
        @Query("storagePath") path: String,
        @Part file: MultipartBody.Part,
        @Query("fileName") filename: String
    ): Response<UploadFileStorageClientModel>

    /**
     * Unlike uploadUrl, fileId and bucket are not marked encoded, so Retrofit percent-encodes
     * them; the Boolean goes out as the text "true" or "false".
     */
    @GET("services/downloadurl")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun downloadUrl(
        @Query("fileId") fileId: String,
        @Query("bucket") bucket: String,
        @Query("signed") isSingedUrl: Boolean,
        @Header("authorization") accessToken: String
    ): Response<DownloadURLModel>

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment of the base URL. Reading Response<String> needs a registered converter able to
     * produce a String from the reply.
     */
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    @POST("/services/emailverification")
    suspend fun resendEmailVerification(@Body request: JsonObject): Response<String>

    /**
     * DELETE on the current user's resource with a link query parameter and no body.
     */
    @DELETE("services/me")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun logout(
        @Query("link") link: String,
        @Header("authorization") accessToken: String,
    ): Response<BaseJsonApi>

    /**
     * Only the authorization header is sent; the menu entries come back as MenuList.
     */
    @GET("webhook/menu")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getMenuList(
        @Header("authorization") accessToken: String,
    ): Response<MenuList>

    /**
     * With a null userId the user_id parameter is omitted, so the request carries only the
     * authorization header.
     */
    @GET("webhook/profile")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun profile(
        @Query("user_id") userId: String?,
        @Header("authorization") accessToken: String,
    ): Response<ProfileModel>

    /**
     * The reply is parsed into AddDonationModel, the same type createDonation returns, so both
     * must share that response shape.
     */
    @GET("webhook/has-epustaka")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun hasEpustaka(@Header("authorization") accessToken: String): Response<AddDonationModel>

    @GET("webhook/book-borrow-shelf")
    suspend fun shelfBorrowBook(
        @Query("q", encoded = true) query: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Header("authorization") accessToken: String
    ): Response<LoanModel>

    /**
     * q is not marked encoded here, so Retrofit encodes the raw text itself, unlike
     * shelfBorrowBook; a null userId drops user_id from the request.
     */
    @GET("webhook/book-history-shelf")
    suspend fun shelfHistoryBook(
        @Query("q") query: String,
        @Query("user_id") userId: String?,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Header("authorization") accessToken: String
    ): Response<ShelfHistoryModel>

    /**
     * Lists the current user's queue entries page by page using limit and offset.
     */
    @GET("webhook/book-queue-shelf")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getBookQueueShelf(
        @Query("q") query: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Header("authorization") accessToken: String
    ): Response<QueueModel>

    /**
     * Returns UserFollowListModel, the same type used for borrower, donor, follower, search-user
     * and non-member lists, so all of these user lists parse with one model.
     */
    @GET("webhook/book-queue")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getBookQueueList(
        @Query("q") query: String,
        @Query("book_id") bookId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("school_id") schoolId: String,
        @Header("authorization") accessToken: String
    ): Response<UserFollowListModel>

    /**
     * Removes a queue entry by queue_id on the same path createUserQueue posts to; only the HTTP
     * method differs.
     */
    @DELETE("webhook/book-queue")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun deleteUserQueue(
        @Query("queue_id") queueId: String,
        @Header("authorization") accessToken: String
    ): Response<BaseJsonApi>

    /**
     * Creating a queue entry answers with BookDetailModel rather than a queue-specific type.
     */
    @POST("webhook/book-queue")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun createUserQueue(
        @Body request: JsonObject,
        @Header("authorization") accessToken: String
    ): Response<BookDetailModel>

    /**
     * Same endpoint as getBookLandingCategory; this variant sends no epustaka_id.
     */
    @GET("webhook/book-home")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getBookLanding(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Header("authorization") accessToken: String
    ): Response<BookLandingModel>

    /**
     * Adds epustaka_id to the book-home request to scope the landing data to one e-library.
     */
    @GET("webhook/book-home")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getBookLandingCategory(
        @Query("epustaka_id") epustakaId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Header("authorization") accessToken: String
    ): Response<BookLandingModel>

    /**
     * The nullable available flag is omitted when null; for example available = false sends
     * available=false, while null sends no available parameter at all.
     */
    @GET("webhook/book-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getBookMoreCategoryWithPustaka(
        @Query("filter") filter: String,
        @Query("epustaka_id") pustakaId: String,
        @Query("show_public") showPublic: Boolean,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("sort") sort: String,
        @Query("available") available: Boolean?,
        @Header("authorization") accessToken: String
    ): Response<BookMoreModel>

    /**
     * Same as getBookMoreCategoryWithPustaka but without epustaka_id; show_public is always sent
     * as "true" or "false".
     */
    @GET("webhook/book-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getBookMoreCategory(
        @Query("filter") filter: String,
        @Query("show_public") showPublic: Boolean,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("sort") sort: String,
        @Query("available") available: Boolean?,
        @Header("authorization") accessToken: String
    ): Response<BookMoreModel>

    /**
     * Recommendations reuse BookMoreModel, the model of the book-list calls.
     */
    @GET("webhook/book-recommendation")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getBookRecommend(
        @Query("filter") filter: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Header("authorization") accessToken: String
    ): Response<BookMoreModel>

    /**
     * q is pre-encoded text; sort, limit and offset are encoded by Retrofit as usual.
     */
    @GET("webhook/donation-book-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getDonationBook(
        @Query("sort") sort: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("q", encoded = true) query: String,
        @Header("authorization") accessToken: String
    ): Response<DonationProgramBookModel>

    @GET("webhook/epustaka-available")
    suspend fun getEpustakaAvailable(
        @Header("authorization") accessToken: String,
        @Query("collection_id") collectionId: String
    ): Response<EpustakaAvailableModel>

    /**
     * type selects the media kind; a null userId leaves out user_id.
     */
    @GET("webhook/multimedia-history-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getMultimediaHistoryList(
        @Query("q", encoded = true) query: String,
        @Query("user_id") userId: String?,
        @Query("type") type: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Header("authorization") accessToken: String
    ): Response<MoreMultimediaModel>

    /**
     * Takes only the JSON body; no header of any kind is declared on this method.
     */
    @POST("webhook/borrow")
    suspend fun bookBorrow(
        @Body request: JsonObject
    ): Response<BookBorrowModel>

    /**
     * Checking status returns BookBorrowModel, the same type as bookBorrow, so one model covers
     * both replies.
     */
    @GET("webhook/check-borrow-status")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun checkBorrowStatus(
        @Query("book_id") bookId: String,
        @Header("authorization") accessToken: String
    ): Response<BookBorrowModel>

    /**
     * Lists one e-library's collection by epustaka_id, paged with limit and offset and ordered by
     * sort.
     */
    @GET("webhook/epustaka-book-collection")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getBookCollection(
        @Header("authorization") accessToken: String,
        @Query("epustaka_id") epustakaId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("sort") sort: String
    ): Response<BookMoreModel>

    /**
     * Both book_id and epustaka_id are non-null and therefore always sent.
     */
    @GET("webhook/book-detail")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getBookDetail(
        @Query("book_id") bookId: String,
        @Query("epustaka_id") epustakaId: String,
        @Header("authorization") accessToken: String
    ): Response<BookDetailModel>

    /**
     * Follows the tables/ paging convention with nullable page[limit]/page[offset]; passing null
     * for both leaves the query string empty.
     */
    @GET("tables/provinces")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getProvincesList(
        @Query("page[limit]") pageLimit: Int?,
        @Query("page[offset]") pageOffset: Int?,
        @Header("authorization") accessToken: String
    ): Response<ProvinceModel>

    /**
     * Retrofit substitutes and percent-encodes id into the path; for id "12" the request goes to
     * tables/provinces/12/regencies.
     */
    @GET("tables/provinces/{id}/regencies")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getRegenciesList(
        @Path("id") id: String,
        @Query("page[limit]") pageLimit: Int?,
        @Query("page[offset]") pageOffset: Int?,
        @Header("authorization") accessToken: String
    ): Response<RegencyModel>

    /**
     * Takes no paging parameters; the list comes back in one RoleModel reply.
     */
    @GET("tables/roles")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getRoleList(@Header("authorization") accessToken: String): Response<RoleModel>

    /**
     * q is marked encoded, while epustaka_id and filter are encoded by Retrofit.
     */
    @GET("webhook/news-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getNewsList(
        @Query("epustaka_id") epustakaId: String,
        @Query("filter") filter: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("q", encoded = true) query: String,
        @Header("authorization") accessToken: String
    ): Response<ArticleListModel>

    /**
     * A single article looked up by news_id within one e-library.
     */
    @GET("webhook/news-detail")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getNewsDetail(
        @Query("news_id") newsId: String,
        @Query("epustaka_id") epustakaId: String,
        @Header("authorization") accessToken: String
    ): Response<ArticleDetailModel>


    /**
     * Like getNewsList but keyed by user_id, which is omitted when null.
     */
    @GET("webhook/news-history-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getNewsHistoryList(
        @Query("q", encoded = true) query: String,
        @Query("user_id") userId: String?,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Header("authorization") accessToken: String
    ): Response<ArticleListModel>

    /**
     * Students are listed for one subject_schedule_id, paged with limit and offset.
     */
    @GET("webhook/schedule-student-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getScheduleStudentList(
        @Header("authorization") accessToken: String,
        @Query("subject_schedule_id") scheduleId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Response<ScheduleStudentModel>

    /**
     * Returns the detail for one subject_schedule_id, with no paging parameters.
     */
    @GET("webhook/schedule-detail-student")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getDetailStudentSchedules(
        @Header("authorization") accessToken: String,
        @Query("subject_schedule_id") scheduleId: String,
    ): Response<DetailStudentScheduleModel>

    /**
     * The argument named scheduleId is sent under the key subject_id.
     */
    @GET("webhook/subject-material-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getSubjectMaterialList(
        @Header("authorization") accessToken: String,
        @Query("subject_id") scheduleId: String,
    ): Response<SubjectMaterialModel>

    /**
     * All three keys are required, and type selects the media kind.
     */
    @GET("webhook/multimedia-detail")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getMultimediaDetail(
        @Query("epustaka_id") epustakaId: String,
        @Query("media_id") mediaId: String,
        @Query("type") type: String,
        @Header("authorization") accessToken: String
    ): Response<DetailMultimediaModel>

    /**
     * epustakaId is nullable; when null the list request has no epustaka_id parameter.
     */
    @GET("webhook/multimedia-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getMultimediaList(
        @Query("epustaka_id") epustakaId: String?,
        @Query("type") type: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("filter") filter: String,
        @Query("sort") sort: String,
        @Header("authorization") accessToken: String
    ): Response<MoreMultimediaModel>

    /**
     * The query string follows parameter order, so offset comes before limit in the URL; the
     * server reads them by name either way.
     */
    @GET("webhook/multimedia-home")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getMultimediaHome(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("type") type: String,
        @Header("authorization") accessToken: String
    ): Response<MultimediaModel>

    /**
     * Same endpoint and parameters as getFeedsComments; both return CommentModelNew.
     */
    @GET("webhook/comment-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun commentList(
        @Query("object_type") object_type: String,
        @Query("object_id") object_id: String,
        @Header("authorization") accessToken: String
    ): Response<CommentModelNew>

    /**
     * Fetches one comment by comment_id.
     */
    @GET("webhook/comment-detail")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun detailComment(
        @Query("comment_id") comment_id: String,
        @Header("authorization") accessToken: String
    ): Response<DetailCommentModel>

    /**
     * Paged list of the current user's reviews, with no filter parameters.
     */
    @GET("webhook/book-review-shelf")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getBookReviewShelf(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Header("authorization") accessToken: String
    ): Response<ShelfReviewModel>

    /**
     * all is omitted when null; true or false is sent as text when given.
     */
    @GET("webhook/book-borrower-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getBorrowerList(
        @Query("q") keyword: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("book_id") bookId: String,
        @Query("all") all: Boolean?,
        @Query("school_id") schoolId: String,
        @Header("authorization") accessToken: String
    ): Response<UserFollowListModel>


    /**
     * Lists donors of one book, paged with limit and offset.
     */
    @GET("webhook/book-donor-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getBookDonaturList(
        @Query("book_id") bookId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Header("authorization") accessToken: String
    ): Response<UserFollowListModel>


    /**
     * Shares its parameter shape with getUserFollowingList; only the path differs.
     */
    @GET("webhook/follower")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getUserFollowerList(
        @Query("user_id") userId: String,
        @Query("filter") filter: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("sort") sort: String,
        @Header("authorization") accessToken: String
    ): Response<UserFollowListModel>

    /**
     * Mirror of getUserFollowerList against the following path.
     */
    @GET("webhook/following")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getUserFollowingList(
        @Query("user_id") userId: String,
        @Query("filter") filter: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("sort") sort: String,
        @Header("authorization") accessToken: String
    ): Response<UserFollowListModel>

    /**
     * Takes no user_id; the server decides whose suggestions to return from the authorization
     * header.
     */
    @GET("webhook/suggested-friends")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getUserSuggestFriendList(
        @Query("filter") filter: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("sort") sort: String,
        @Header("authorization") accessToken: String
    ): Response<UserFollowListModel>

    /**
     * school_id and school_subject_id are always sent, since neither is nullable.
     */
    @GET("webhook/teacher-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getTeacherList(
        @Query("filter") filter: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("sort") sort: String,
        @Query("school_id") school_id: String,
        @Query("school_subject_id") school_subject_id: String,
        @Header("authorization") accessToken: String
    ): Response<TeacherListModel>

    /**
     * Follows a user by posting the JSON body; deleteUserFollow later removes the record by its
     * id.
     */
    @POST("tables/user_followers")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun createUserFollow(
        @Body request: JsonObject,
        @Header("authorization") accessToken: String
    ): Response<BaseJsonApi>

    /**
     * The record id is placed into the path, e.g. tables/user_followers/abc.
     */
    @DELETE("tables/user_followers/{id}")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun deleteUserFollow(
        @Path("id") id: String,
        @Header("authorization") accessToken: String
    ): Response<BaseJsonApi>

    /**
     * Each list element becomes its own category_id[] parameter: listOf("a","b") yields
     * category_id[]=a&category_id[]=b, and an empty list sends none. The argument named filter is
     * the pre-encoded q value.
     */
    @GET("webhook/search-multimedia")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun searchMultimedia(
        @Query("type") type: String,
        @Query("q", encoded = true) filter: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("category_id[]") category_id: List<String>,
        @Header("authorization") accessToken: String
    ): Response<SearchMultimediaModel>

    /**
     * q carries the pre-encoded search text; the results use the shared user list model.
     */
    @GET("webhook/search-user")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun searchUser(
        @Query("q", encoded = true) filter: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Header("authorization") accessToken: String
    ): Response<UserFollowListModel>

    /**
     * Plain keyword search; searchBookFilter hits the same path with extra filters.
     */
    @GET("webhook/search-book")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun searchBook(
        @Query("q", encoded = true) keyword: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Header("authorization") accessToken: String
    ): Response<SearchBookModel>

    /**
     * encoded = true on author[] applies to every element, while year[] values are encoded by
     * Retrofit; available is non-null and so always sent.
     */
    @GET("webhook/search-book")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun searchBookFilter(
        @Query("q", encoded = true) q: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("category_id[]") categoryId: List<String>,
        @Query("author[]", encoded = true) author: List<String>,
        @Query("year[]") year: List<String>,
        @Query("available") available: Boolean,
        @Header("authorization") accessToken: String
    ): Response<SearchBookModel>

    @POST("webhook/add-order-box")
    suspend fun addOrderBox(
        @Body request: JsonObject,
        @Header("authorization") accessToken: String
    ): Response<AddOrderBoxModel>

    /**
     * A null status omits the parameter; category is always sent.
     */
    @GET("webhook/order-box-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getOrderBoxList(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("status") status: String?,
        @Query("category") category: String,
        @Header("authorization") accessToken: String
    ): Response<OrderBoxListModel>

    /**
     * Deletes one order-box line by id in the path, not the whole box.
     */
    @DELETE("tables/order_box_details/{id}")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun deleteOrderBoxDetail(
        @Path("id") id: String,
        @Header("authorization") accessToken: String
    ): Response<BaseJsonApi>

    /**
     * Pages the lines of one order box; a null category is left out.
     */
    @GET("webhook/order-box-detail")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getOrderBoxDetail(
        @Query("order_box_id") orderBoxId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("category") category: String?,
        @Header("authorization") accessToken: String
    ): Response<OrderBoxDetailModel>

    /**
     * Reads the invoice state of an order box, returned as OrderPaymentDetailModel.
     */
    @GET("webhook/invoice-status")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getOrderInvoice(
        @Query("order_box_id") orderBoxId: String,
        @Header("authorization") accessToken: String
    ): Response<OrderPaymentDetailModel>

    /**
     * Only the authorization header is sent.
     */
    @GET("webhook/payment-method-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getPaymentMethod(
        @Header("authorization") accessToken: String,
    ): Response<PaymentMethodListModel>

    /**
     * Its reply is parsed into ReviewRatingResponseModel, shared by the rating, report and posting
     * calls.
     */
    @PATCH("webhook/proof-of-payment")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun proofOfPayment(
        @Body request: JsonObject,
        @Header("authorization") accessToken: String
    ): Response<ReviewRatingResponseModel>

    /**
     * Nullable paging: when limit and offset are null only book_id is sent.
     */
    @GET("webhook/book-rating")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getReviewRatingList(
        @Query("book_id") bookId: String,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Header("authorization") accessToken: String,
    ): Response<RatingReviewModel>

    @POST("webhook/book-rating")
    suspend fun addReviewAndRatingBook(
        @Body request: JsonObject,
        @Header("authorization") accessToken: String,
    ): Response<ReviewRatingResponseModel>

    /**
     * Edits with PUT on the same path used by add (POST) and delete (DELETE).
     */
    @PUT("webhook/book-rating")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun editReviewAndRatingBook(
        @Body request: JsonObject,
        @Header("authorization") accessToken: String,
    ): Response<ReviewRatingResponseModel>

    @DELETE("webhook/book-rating")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun deleteReviewAndRatingBook(
        @Query("rating_id") rating_id: String,
        @Header("authorization") accessToken: String,
    ): Response<ReviewRatingResponseModel>

    /**
     * Report payloads travel in the JSON body of a PUT.
     */
    @PUT("webhook/book-rating-report")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun reportReviewAndRatingBook(
        @Body request: JsonObject,
        @Header("authorization") accessToken: String,
    ): Response<ReviewRatingResponseModel>

    /**
     * Pages whatever the detail reply holds for one rating_id using limit and offset.
     */
    @GET("webhook/book-rating-detail")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getReviewRatingDetail(
        @Query("rating_id") rating_id: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Header("authorization") accessToken: String
    ): Response<DetailRatingAndReviewModel>

    /**
     * The e-library detail comes back as EpustakaModel, the type getEpustakaBorrow also returns.
     */
    @GET("webhook/epustaka-detail")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getEpustakaDetail(
        @Query("epustaka_id") epustakaId: String,
        @Header("authorization") accessToken: String
    ): Response<EpustakaModel>

    /**
     * q is not marked encoded, so Retrofit encodes the search text.
     */
    @GET("webhook/epustaka-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getEpustakaList(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("sort") sort: String,
        @Query("q") q: String,
        @Header("authorization") accessToken: String
    ): Response<EpustakaListModel>

    /**
     * Overloaded with the method below; Kotlin picks this one when q is given, adding it as the
     * last query parameter.
     */
    @GET("webhook/epustaka-nonmember-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getEPustakaNonMemberList(
        @Query("user_id") userId: String,
        @Query("filter") filter: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("epustaka_id") epustakaId: String,
        @Query("q") q: String,
        @Header("authorization") accessToken: String
    ): Response<UserFollowListModel>

    /**
     * Same request as the overload above minus q, so no q parameter appears at all.
     */
    @GET("webhook/epustaka-nonmember-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getEPustakaNonMemberList(
        @Query("user_id") userId: String,
        @Query("filter") filter: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("epustaka_id") epustakaId: String,
        @Header("authorization") accessToken: String
    ): Response<UserFollowListModel>

    /**
     * status is an Int and is always sent as its decimal text.
     */
    @GET("webhook/epustaka-member-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getMemberELibraryList(
        @Query("epustaka_id") epustakaId: String,
        @Query("status") status: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("q") q: String,
        @Header("authorization") accessToken: String
    ): Response<MemberELibraryListModel>

    /**
     * Same endpoint as getFeedsActivity, without user_id.
     */
    @GET("webhook/feeds")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getFeeds(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Header("authorization") accessToken: String
    ): Response<TimelineModel>

    /**
     * Adds user_id to the feeds request to page one user's activity.
     */
    @GET("webhook/feeds")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getFeedsActivity(
        @Query("user_id") userId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Header("authorization") accessToken: String
    ): Response<TimelineModel>

    /**
     * Feed scoped by epustaka_id on a separate path.
     */
    @GET("webhook/epustaka-feeds")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getFeedsELibraryActivity(
        @Query("epustaka_id") epustakaId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Header("authorization") accessToken: String
    ): Response<TimelineModel>

    /**
     * filter is required; the reply reuses EpustakaListModel.
     */
    @GET("webhook/donation-epustaka-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getEpustakaDonationList(
        @Query("filter") filter: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Header("authorization") accessToken: String
    ): Response<EpustakaListModel>

    /**
     * Identical request to addFeedsComment: same path, method and parameters.
     */
    @POST("tables/comments")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun addComment(
        @Body request: JsonObject,
        @Header("authorization") accessToken: String,
    ): Response<AddCommentModel>


    /**
     * Partial update by id with PATCH; the reply uses the same AddCommentModel as creation.
     */
    @PATCH("tables/comments/{id}")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun editComment(
        @Path("id") id: String,
        @Body request: JsonObject,
        @Header("authorization") accessToken: String,
    ): Response<AddCommentModel>

    /**
     * Deletes a comment by the id in the path.
     */
    @DELETE("tables/comments/{id}")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun deleteComment(
        @Path("id") id: String,
        @Header("authorization") accessToken: String,
    ): Response<BaseJsonApi>

    /**
     * Records an access event; the reply is parsed into MediaModel.
     */
    @POST("webhook/collection-access-history")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun collectionAccessHistory(
        @Body request: JsonObject,
        @Header("authorization") accessToken: String,
    ): Response<MediaModel>

    /**
     * The leading slash resolves this path from the host root, bypassing any path segment in the
     * base URL, unlike the other tables/ calls.
     */
    @DELETE("/tables/epustaka_collection_access_histories/{id}")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun deleteContentAccessHistory(
        @Path("id") id: String,
        @Header("authorization") accessToken: String,
    ): Response<BaseJsonApi>

    /**
     * Response<Any> leaves the body untyped, so callers get whatever generic structure the
     * converter produces.
     */
    @POST("tables/feeds")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun sendContentForRecommendations(
        @Body request: JsonObject,
        @Header("authorization") accessToken: String,
    ): Response<Any>

    /**
     * Same request as addComment; only the method name differs.
     */
    @POST("tables/comments")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun addFeedsComment(
        @Body request: JsonObject,
        @Header("authorization") accessToken: String,
    ): Response<AddCommentModel>


    /**
     * Same endpoint as reportFeedsComment; this one returns an untyped body.
     */
    @PUT("webhook/comment-report")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun reportComment(
        @Body request: JsonObject,
        @Header("authorization") accessToken: String,
    ): Response<Any>

    /**
     * Same request as reportComment but parsed into ReviewRatingResponseModel.
     */
    @PUT("webhook/comment-report")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun reportFeedsComment(
        @Body request: JsonObject,
        @Header("authorization") accessToken: String,
    ): Response<ReviewRatingResponseModel>

    /**
     * Same endpoint and query as commentList.
     */
    @GET("webhook/comment-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getFeedsComments(
        @Query("object_type") objectType: String,
        @Query("object_id") objectId: String,
        @Header("authorization") accessToken: String,
    ): Response<CommentModelNew>

    /**
     * Posts a feed entry from the JSON body.
     */
    @POST("webhook/posting")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun postActivity(
        @Body request: JsonObject,
        @Header("authorization") accessToken: String,
    ): Response<ReviewRatingResponseModel>

    /**
     * Liking uses POST on webhook/like; unLikeFeeds sends a body to the same path with DELETE.
     */
    @POST("webhook/like")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun likeFeeds(
        @Body request: JsonObject,
        @Header("authorization") accessToken: String,
    ): Response<Any>

    @HTTP(method = "DELETE", path = "webhook/like", hasBody = true)
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun unLikeFeeds(
        @Body request: JsonObject,
        @Header("authorization") accessToken: String,
    ): Response<Any>

    /**
     * Same endpoint as addUserMemberToELibrary but parsed into JoinMemberEpustaka.
     */
    @POST("webhook/join-epustaka-member")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun joinMemberEpustaka(
        @Body request: JsonObject,
        @Header("authorization") accessToken: String,
    ): Response<JoinMemberEpustaka>

    /**
     * Posts the JSON body to create-transaction; the reply is parsed into AddDonationModel.
     */
    @POST("webhook/create-transaction")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun createDonation(
        @Body request: JsonObject,
        @Header("authorization") accessToken: String,
    ): Response<AddDonationModel>

    /**
     * Removes a membership record by the id in the path; the reply is untyped.
     */
    @DELETE("tables/memberships_mccp/{id}")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun dropUserFromELibraryMember(
        @Path("id") id: String,
        @Header("authorization") accessToken: String,
    ): Response<Any>

    /**
     * Same endpoint as joinMemberEpustaka, parsed into BaseJsonApi instead.
     */
    @POST("webhook/join-epustaka-member")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun addUserMemberToELibrary(
        @Body request: JsonObject,
        @Header("authorization") accessToken: String,
    ): Response<BaseJsonApi>

    @GET("webhook/training-list")
    suspend fun getTrainingList(
        @Query("sort") sort: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Header("authorization") accessToken: String
    ): Response<TrainingModel>

    /**
     * Reuses TrainingModel with only paging parameters.
     */
    @GET("webhook/training-ticket-list")
    suspend fun getTrainingTicketList(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Header("authorization") accessToken: String
    ): Response<TrainingModel>

    /**
     * Both ids are nullable and each is omitted when null, so a call with two nulls sends only the
     * authorization header.
     */
    @GET("webhook/epustaka-borrow")
    suspend fun getEpustakaBorrow(
        @Query("book_id") id: String?,
        @Query("school_id") schoolId: String?,
        @Header("authorization") accessToken: String
    ): Response<EpustakaModel>

    @GET("webhook/collection-owner")
    suspend fun getBookOwnerCollection(
        @Query("book_id") bookId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Header("authorization") accessToken: String
    ): Response<BookOwnerCollectionModel>

    /**
     * max_age is always sent as an Int alongside the paging values.
     */
    @GET("webhook/notifications")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getNotifications(
        @Header("authorization") accessToken: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("max_age") maxAge: Int
    ): Response<NotificationModel>

    /**
     * Marks notifications read from the JSON body; the reply is untyped.
     */
    @PATCH("webhook/notification")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun updateIsReadNotification(
        @Body request: JsonObject,
        @Header("authorization") accessToken: String
    ): Response<Any>

    /**
     * Looks training up by grade_id.
     */
    @GET("webhook/training-detail")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun detailTraining(
        @Query("grade_id") grade_id: String,
        @Header("authorization") accessToken: String
    ): Response<TrainingDetailModel>

    /**
     * Authors are paged with limit and offset and no search text.
     */
    @GET("webhook/book-author-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getAuthorBook(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Header("authorization") accessToken: String
    ): Response<FilterAuthorBookModel>


    /**
     * Sends no authorization header; every parameter is required.
     */
    @GET("webhook/district-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getDistrictList(
        @Query("filter") filterValue: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("sort") sort: String
    ): Response<DistrictModel>

    /**
     * Same path as getShelfDonationListByUser but without user_id.
     */
    @GET("webhook/self-donation-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getShelfDonationList(
        @Query("filter") filterValue: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("sort") sort: String,
        @Header("authorization") accessToken: String
    ): Response<BookMoreModel>

    /**
     * Adds user_id to page another user's donated books.
     */
    @GET("webhook/self-donation-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getShelfDonationListByUser(
        @Query("user_id") user_id: String,
        @Query("filter") filterValue: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("sort") sort: String,
        @Header("authorization") accessToken: String
    ): Response<BookMoreModel>

    /**
     * Progress, highlights and bookmarks each post a JSON body and all parse into SuccessModel.
     */
    @POST("webhook/book-reading-progress")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun saveBookReadingProgress(
        @Body request: JsonObject,
        @Header("authorization") accessToken: String
    ): Response<SuccessModel>

    /**
     * Highlight sync uses its own path but the same SuccessModel reply.
     */
    @POST("webhook/sync-highlight")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun saveHighlight(
        @Body request: JsonObject,
        @Header("authorization") accessToken: String
    ): Response<SuccessModel>

    /**
     * Bookmark sync mirrors saveHighlight on its own path.
     */
    @POST("webhook/sync-bookmark")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun saveBookmarks(
        @Body request: JsonObject,
        @Header("authorization") accessToken: String
    ): Response<SuccessModel>

    /**
     * gradeLevel and isFree are each omitted when null; school_category is always sent.
     */
    @GET("webhook/tryout-list")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getTryOutList(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("school_category") schoolCategory: String,
        @Query("grade_level") gradeLevel: Int?,
        @Query("is_free") isFree: Boolean?,
        @Header("authorization") accessToken: String
    ): Response<TryOutListModel>

    /**
     * Nullable paging; passing null for both sends no limit or offset.
     */
    @GET("webhook/tryout-achievements")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getAchievementList(
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Header("authorization") accessToken: String
    ): Response<AchievementModel>

    /**
     * Verification data goes in the PATCH body.
     */
    @PATCH("webhook/epustaka-member-join-verification")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun verificationRequestMember(
        @Header("authorization") accessToken: String,
        @Body request: JsonObject
    ): Response<BaseJsonApi>

    /**
     * Posts a registration record; the reply is untyped.
     */
    @POST("tables/school_class_registrations")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun registTraining(
        @Body request: JsonObject,
        @Header("authorization") accessToken: String
    ): Response<Any>

    /**
     * Looks up what a scanned code refers to by qr_id.
     */
    @GET("webhook/qr-info")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun quickResponseInfo(
        @Query("qr_id") qrId: String,
        @Header("authorization") accessToken: String
    ): Response<QuickResponseInfoModel>

    /**
     * All three ids are required and always sent.
     */
    @GET("webhook/qr-check-status")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getQrCheckStatus(
        @Query("epustaka_collection_id") epustakaCollectionId: String,
        @Query("epustaka_id") epustakaId: String,
        @Query("school_id") schoolId: String,
        @Header("authorization") accessToken: String
    ): Response<QrCheckStatusModel>


    /**
     * Returning a book is a PUT with the details in the body.
     */
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    @PUT("webhook/book-return")
    suspend fun shelfReturnBook(
        @Body request: JsonObject,
        @Header("authorization") accessToken: String
    ): Response<ReturnBookModel>

    /**
     * The join request is described entirely by the JSON body.
     */
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    @POST("webhook/school-join-request")
    suspend fun sendSchoolJoinRequest(
        @Header("authorization") accessToken: String,
        @Body request: JsonObject,
    ): Response<RequestJoinModel>

    /**
     * GET on the registration path with the email in the query; no authorization header is sent.
     */
    @GET("services/auth/account")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun checkEmail(@Query("email") email: String): Response<CheckEmailModel>

    /**
     * Posts session data for the signed-in user.
     */
    @POST("webhook/user-session")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun session(
        @Header("authorization") accessToken: String,
        @Body request: JsonObject,
    ): Response<SessionModel>

    /**
     * Only the authorization header is sent; the reply parses into EResourceModel.
     */
    @GET("webhook/e-resource-perpusnas")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun eResourcePerpusnas(@Header("authorization") accessToken: String): Response<EResourceModel>

    /**
     * Banners are requested for one school_id.
     */
    @GET("webhook/banners")
    @Headers("Accept: application/vnd.api+json", "Content-Type: application/vnd.api+json")
    suspend fun getBanner(
        @Query("school_id") schoolId: String,
        @Header("authorization") accessToken: String
    ): Response<BannerModel>

}
