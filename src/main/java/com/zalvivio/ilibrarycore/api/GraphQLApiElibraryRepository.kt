/*
 * Wraps a single Apollo GraphQL client in suspend functions that read and write e-library data:
 * reading durations and progress, bookmarks, highlights, content reports, user blocks, profiles,
 * action logs, and news, catalog and passing-grade lists. Each function turns its ids and paging
 * values into nested where or create-input objects, sends one generated query or mutation, and
 * suspends in await until the Response arrives. Callers read the data and any GraphQL errors from
 * that Response, while a failed call surfaces as an exception from await. The only shared state is
 * the client built at construction, and the functions can be called in any order.
 */
package com.zalvivio.ilibrarycore.api

import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.net.ApolloHelper
import com.zalvivio.core.utils.NetworkConnectionGraphQLInterceptor
import com.zalvivio.ilibrarycore.AllNewsCategoryQuery
import com.zalvivio.ilibrarycore.BookReadingDurationsMutation
import com.zalvivio.ilibrarycore.CategoriesMccpQuery
import com.zalvivio.ilibrarycore.CategoriesMultimediaQuery
import com.zalvivio.ilibrarycore.CreateBlockUserMutation
import com.zalvivio.ilibrarycore.CreateReportUserQueryMutation
import com.zalvivio.ilibrarycore.DeleteBlockUserMutation
import com.zalvivio.ilibrarycore.DeleteBookmarksMutation
import com.zalvivio.ilibrarycore.DeleteHighlightMutation
import com.zalvivio.ilibrarycore.GetBookReadingDurationsQuery
import com.zalvivio.ilibrarycore.GetBookReadingProgressQuery
import com.zalvivio.ilibrarycore.GetBookmarksListQuery
import com.zalvivio.ilibrarycore.GetEpustakaStatusByUserQuery
import com.zalvivio.ilibrarycore.GetHighlightListQuery
import com.zalvivio.ilibrarycore.GetUserHasBlockedQuery
import com.zalvivio.ilibrarycore.InsertActionLogsMutation
import com.zalvivio.ilibrarycore.PassingGradeListQuery
import com.zalvivio.ilibrarycore.UpdateUsersProfileMutation
import com.zalvivio.ilibrarycore.model.BookReadDurationModel
import com.zalvivio.ilibrarycore.model.ReportType
import com.zalvivio.ilibrarycore.type.ActionLogsCreateInput
import com.zalvivio.ilibrarycore.type.BookHighlightsWhereInput
import com.zalvivio.ilibrarycore.type.BookReadingDurationsCreateInput
import com.zalvivio.ilibrarycore.type.BookReadingDurationsWhereInput
import com.zalvivio.ilibrarycore.type.BookReadingProgressWhereInput
import com.zalvivio.ilibrarycore.type.BookmarksWhereInput
import com.zalvivio.ilibrarycore.type.BooleanComparisonInput
import com.zalvivio.ilibrarycore.type.CatalogsMccpWhereInput
import com.zalvivio.ilibrarycore.type.CategoriesMccpWhereInput
import com.zalvivio.ilibrarycore.type.DateTimeComparisonInput
import com.zalvivio.ilibrarycore.type.EpustakaCatalogsMccpWhereInput
import com.zalvivio.ilibrarycore.type.EpustakaMccpWhereInput
import com.zalvivio.ilibrarycore.type.FlagsCreateInput
import com.zalvivio.ilibrarycore.type.IntComparisonInput
import com.zalvivio.ilibrarycore.type.MembershipsMccpWhereInput
import com.zalvivio.ilibrarycore.type.NewsCategoriesWhereInput
import com.zalvivio.ilibrarycore.type.UUIDComparisonInput
import com.zalvivio.ilibrarycore.type.UserBlocksCreateInput
import com.zalvivio.ilibrarycore.type.UserBlocksWhereInput
import com.zalvivio.ilibrarycore.type.UsersUpdateInput
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.await

/**
 * Each instance is bound to one baseUrl. Every function sends its operation through the client
 * built here, and no other state lives between calls.
 */
class GraphQLApiElibraryRepository(baseUrl: String) {
    /**
     * MocoApp.appContext is read once, when the repository is created, and the interceptor built
     * from it wraps every request this instance makes.
     */
    private val apolloClient: ApolloClient = ApolloHelper(baseUrl,
        NetworkConnectionGraphQLInterceptor(MocoApp.appContext))

    /**
     * Sends a single mutation that both filters existing duration rows with the where argument and
     * creates one row per entry in data.
     */
    suspend fun bookReadingDurations(
        bookId: String?,
        userId: String?,
        data: List<BookReadDurationModel>
    ): Response<BookReadingDurationsMutation.Data> {
        // Input.optional keeps a null id as an explicit null in _eq rather than dropping the
        // condition.
        val orUserId = Input.optional(UUIDComparisonInput(_eq = Input.optional(userId)))
        val orBookId = Input.optional(UUIDComparisonInput(_eq = Input.optional(bookId)))
        // Both conditions sit in the same where object, so a row must match the user id and the
        // book id together.
        val where = Input.optional(
            BookReadingDurationsWhereInput(
            user_id = orUserId, book_id = orBookId
        ))

        // Each created row takes bookId and userId from its own BookReadDurationModel entry. The
        // userId and bookId parameters only shape the where filter, so rows and filter can name
        // different ids. An empty list sends an empty input array.
        val collection = data.map { BookReadingDurationsCreateInput(book_id = it.bookId, user_id = it.userId, page = Input.optional(it.page), duration = Input.optional(it.duration)) }
        // The mapped inputs are copied into an ArrayList in the same order as data. For example,
        // two models yield two create inputs in one mutation.
        val arrayList = arrayListOf<BookReadingDurationsCreateInput>()
        arrayList.addAll(collection)

        // Waits for the server's reply. A network failure ends the call with an exception rather
        // than a Response.
        return apolloClient.mutate(BookReadingDurationsMutation(where, arrayList)).await()
    }

    /**
     * Files one report per call, about the content identified by contentId, on behalf of userId.
     */
    suspend fun createContentReport(
        reportType: ReportType,
        contentId: String,
        userId: String,
        flagInfo: String?
    ) : Response<CreateReportUserQueryMutation.Data> {
        // Whatever reportType.name holds is sent as object_type, so changing that value changes
        // what reports are filed under. A null flagInfo is sent as an explicit null.
        return apolloClient.mutate(CreateReportUserQueryMutation(input = arrayListOf(FlagsCreateInput(
            object_type = reportType.name, object_id = contentId, user_id = userId, flag_info = Input.optional(flagInfo)
        )))).await()
    }

    /**
     * Targets bookmarks matching both userId and bookId in one where object. There is no limit, so
     * every matching row is covered by the same mutation.
     */
    suspend fun deleteBookmarks(userId: String?, bookId: String?): Response<DeleteBookmarksMutation.Data> {
        return apolloClient.mutate(DeleteBookmarksMutation(
            where = Input.optional(BookmarksWhereInput(user_id = Input.optional(UUIDComparisonInput(_eq = Input.optional(userId))), book_id = Input.optional(UUIDComparisonInput(_eq = Input.optional(bookId)))))
        )).await()
    }

    /**
     * Uses the same user-and-book filter shape as deleteBookmarks, applied to highlights.
     */
    suspend fun deleteHighlight(userId: String?, bookId: String?): Response<DeleteHighlightMutation.Data> {
        return apolloClient.mutate(DeleteHighlightMutation(
            where = Input.optional(BookHighlightsWhereInput(user_id = Input.optional(UUIDComparisonInput(_eq = Input.optional(userId))), book_id = Input.optional(UUIDComparisonInput(_eq = Input.optional(bookId)))))
        )).await()
    }

    /**
     * sessionId is matched against the e-pustaka id, while userId only filters memberships.
     */
    suspend fun epustakaStatusByUser(userId: String?, sessionId: String?): Response<GetEpustakaStatusByUserQuery.Data> {
        val epustakaId = Input.optional(UUIDComparisonInput(_eq = Input.optional(sessionId)))
        // A null epustaka_deleted timestamp is the test for an e-pustaka that has not been
        // deleted.
        val epustakaNotDeactivated = Input.optional(DateTimeComparisonInput(_is_null = Input.optional(true)))
        val epustakaStatus = Input.optional(IntComparisonInput(_eq = Input.optional(1)))
        // The e-pustaka is the one whose id is sessionId, active (1) and not deleted.
        val epustakaWhere = Input.optional(EpustakaMccpWhereInput(id = epustakaId, epustaka_isactive = epustakaStatus, epustaka_deleted = epustakaNotDeactivated))
        // This is a separate object from the one at 105, even though it holds the same null check,
        // so each filter owns its own input.
        val membershipNotDeactivated = Input.optional(DateTimeComparisonInput(_is_null = Input.optional(true)))
        val orMemberUserId = Input.optional(UUIDComparisonInput(_eq = Input.optional(userId)))
        // The membership filter only requires a null deleted_at. It is passed alongside the
        // e-pustaka filter as a second argument, not nested inside it.
        val membershipWhere = Input.optional(MembershipsMccpWhereInput(user_id = orMemberUserId, deleted_at = membershipNotDeactivated))
        // The two where objects are passed positionally: the e-pustaka filter first, then the
        // membership filter.
        return apolloClient.query(GetEpustakaStatusByUserQuery(epustakaWhere, membershipWhere)).await()
    }

    /**
     * limit and offset are wrapped with Input.optional, so they are always sent. A null siteId is
     * sent as an explicit null for school_id.
     */
    suspend fun getAllNewsCategoryList(limit: Int, offset: Int, siteId: String?):  Response<AllNewsCategoryQuery.Data>{
        // Only active categories that belong to siteId are returned.
        return apolloClient.query(AllNewsCategoryQuery(limit = Input.optional(limit), offset = Input.optional(offset), filter = Input.optional(NewsCategoriesWhereInput(is_active = Input.optional(BooleanComparisonInput(_eq = Input.optional(true))), school_id = Input.optional(UUIDComparisonInput(_eq = Input.optional(siteId)))))))
            .await()
    }

    /**
     * This uses the same user and book filter as the where in bookReadingDurations, so it reads
     * back rows of the kind that mutation creates. There is no offset, so only the first limit
     * rows can be fetched.
     */
    suspend fun getBookReadingDurations(limit: Int, bookId: String?, userId: String?): Response<GetBookReadingDurationsQuery.Data> {
        return apolloClient.query(
            GetBookReadingDurationsQuery(
                where = Input.optional(
                    BookReadingDurationsWhereInput(
                        user_id = Input.optional(UUIDComparisonInput(_eq = Input.optional(userId))),
                        book_id = Input.optional(
                            UUIDComparisonInput(
                                _eq = Input.optional(bookId)
                            )
                        )
                    )
                ),
                limit = Input.optional(limit)
            )
        ).await()
    }

    /**
     * assetId is compared with book_id, so callers pass the book's id under that name.
     * getBookmarksList and getHighlightList do the same.
     */
    suspend fun getBookReadingProgress(assetId: String?, userId: String?): Response<GetBookReadingProgressQuery.Data> {
        return apolloClient.query(
            GetBookReadingProgressQuery(
                where = Input.optional(
                BookReadingProgressWhereInput(
                    user_id = Input.optional(UUIDComparisonInput(_eq = Input.optional(userId))),
                book_id = Input.optional(UUIDComparisonInput(_eq = Input.optional(assetId)))))
            )
        ).await()
    }

    /**
     * limit and offset are passed through unchecked. Their bounds come from the server's paging
     * rules.
     */
    suspend fun getBookmarksList(assetId: String?, userId: String?, limit: Int, offset: Int): Response<GetBookmarksListQuery.Data> {
        // The same user and book filter as deleteBookmarks, plus paging. For example, limit 20 and
        // offset 40 asks for the third page of twenty.
        return apolloClient.query(GetBookmarksListQuery(
        where = Input.optional(BookmarksWhereInput(user_id = Input.optional(UUIDComparisonInput(_eq = Input.optional(userId))), book_id = Input.optional(UUIDComparisonInput(_eq = Input.optional(assetId))))), limit = Input.optional(limit), offset = Input.optional(offset)
        )).await()
    }

    /**
     * A category matches when it has a non-deleted catalog that is linked through
     * epustaka_catalogs to an e-pustaka that is active (1), not deleted and not private (0), with
     * the linked catalog also not deleted.
     */
    suspend fun getCategoriesMccp(limit: Int, offset: Int): Response<CategoriesMccpQuery.Data> {
        // Categories whose non-deactivated catalogs are linked to a matching e-pustaka
        val epustaka = Input.optional(EpustakaMccpWhereInput(
            epustaka_isactive = Input.optional(IntComparisonInput(_eq = Input.optional(1))),
            epustaka_deleted = Input.optional(DateTimeComparisonInput(_is_null = Input.optional(true))),
            epustaka_isprivate = Input.optional(IntComparisonInput(_eq = Input.optional(0)))
        ))
        // This is the catalog condition on the link side of the join. It repeats the not-deleted
        // check applied to the outer catalogs at 171.
        val catalog = Input.optional(CatalogsMccpWhereInput(deleted_at = Input.optional(DateTimeComparisonInput(_is_null = Input.optional(true)))))
        // Each link must satisfy both the e-pustaka filter and the catalog filter at once.
        val epustakaCatalogs = Input.optional(EpustakaCatalogsMccpWhereInput(epustaka_id_data = epustaka, catalog_id_data = catalog))
        // The outer catalog is required to be not deleted and to have at least one link matching
        // 170, following the relation names in the generated where types.
        val catalogs = Input.optional(CatalogsMccpWhereInput(
            deleted_at = Input.optional(DateTimeComparisonInput(_is_null = Input.optional(true))),
            epustaka_catalogs_mccp_catalog_id_list = epustakaCatalogs
        ))
        // The whole chain is attached through catalogs_mccp_category_id_list, so categories with
        // no qualifying catalog fall outside the filter.
        return apolloClient.query(CategoriesMccpQuery(limit = Input.optional(limit), offset = Input.optional(offset), where = Input.optional(
            CategoriesMccpWhereInput(catalogs_mccp_category_id_list = catalogs)))).await()
    }

    /**
     * There is no filter here, only paging, so every category the query's selection returns can
     * appear.
     */
    suspend fun getCategoriesMultimedia(limit: Int, offset: Int) : Response<CategoriesMultimediaQuery.Data> {
        return apolloClient.query(CategoriesMultimediaQuery(limit = Input.optional(limit), offset = Input.optional(offset))).await()
    }

    /**
     * This mirrors getBookmarksList with highlight types, with the same user and book filter and
     * the same paging.
     */
    suspend fun getHighlightList(assetId: String?, userId: String?, limit: Int, offset: Int): Response<GetHighlightListQuery.Data> {
        return apolloClient.query(GetHighlightListQuery(
            where = Input.optional(BookHighlightsWhereInput(user_id = Input.optional(UUIDComparisonInput(_eq = Input.optional(userId))), book_id = Input.optional(UUIDComparisonInput(_eq = Input.optional(assetId))))), limit = Input.optional(limit), offset = Input.optional(offset)
        )).await()
    }

    /**
     * Like getCategoriesMultimedia, this sends only limit and offset.
     */
    suspend fun getPassingGradeList(limit: Int, offset: Int): Response<PassingGradeListQuery.Data> {
        return apolloClient.query(PassingGradeListQuery(limit = Input.optional(limit), offset = Input.optional(offset))).await()
    }


    /**
     * The first id is the blocker (the current user) and the second the blocked user, in every
     * block call, so this counts whether the current user has blocked userId.
     */
    suspend fun getUserBlocksCount(currentUser: String?, userId: String?): Response<GetUserHasBlockedQuery.Data> {
        // The comparison value is passed positionally as the first UUIDComparisonInput parameter.
        return apolloClient.query(GetUserHasBlockedQuery(UserBlocksWhereInput(blocker_id = Input.optional(UUIDComparisonInput(Input.optional(currentUser))), user_id = Input.optional(UUIDComparisonInput(Input.optional(userId)))))).await()
    }

    /**
     * This undoes blockUser. blockerId matches blocker_id and userId matches the blocked user, in
     * the same order getUserBlocksCount uses.
     */
    suspend fun unblockUser(blockerId: String?, userId: String?): Response<DeleteBlockUserMutation.Data> {
        return apolloClient.mutate(DeleteBlockUserMutation(
            where = Input.optional(
                UserBlocksWhereInput(
                    blocker_id = Input.optional(UUIDComparisonInput(_eq = Input.optional(blockerId))),
                    user_id = Input.optional(UUIDComparisonInput(_eq = Input.optional(userId)))
                )
            )
        )).await()
    }

    /**
     * ids holds just userId, so one profile is updated per call. schoolCategory is wrapped with
     * Input.fromNullable as well, so a null one is also left out. gradeLevel is a non-null Int, so
     * it always overwrites the stored value.
     */
    suspend fun updateProfileById(userId: String, name: String?, schoolCategory: String?, gradeLevel: Int, gradeMajor: String?) : Response<UpdateUsersProfileMutation.Data>{
        // Input.fromNullable turns null into an absent input, so a null name or grade major is
        // left out of the update; the grade level is always sent.
        return apolloClient.mutate(
            UpdateUsersProfileMutation(ids = arrayListOf<Any>(userId), input = UsersUpdateInput(
            name = Input.fromNullable(name),
            school_category = Input.fromNullable(schoolCategory),
            grade_level = Input.optional(gradeLevel),
            grade_major = Input.fromNullable(gradeMajor)
        ))).await()
    }

    /**
     * Inserts exactly one action-log row. Every field except locationInfo is a non-null String, so
     * the caller must supply all of them, and a null locationInfo is left out of the input.
     */
    suspend fun activityLogs(userId: String, collectionType: String, epustakaCollectionId: String, schoolId: String, actionType: String, actionSource: String, locationInfo: String?) : Response<InsertActionLogsMutation.Data>{
        return apolloClient.mutate(
            InsertActionLogsMutation(
            input =
            arrayListOf(
                ActionLogsCreateInput(
                    user_id = userId, collection_type = collectionType, epustaka_collection_id = epustakaCollectionId, school_id = schoolId, action_type = actionType, action_source = actionSource, location_info = Input.fromNullable(locationInfo)
                )
            ))).await()
    }

    /**
     * blockerId becomes the blocker and userId the blocked user.
     */
    suspend fun blockUser(blockerId: String, userId: String): Response<CreateBlockUserMutation.Data> {
        // Sends a one-element input list, so each call creates a single block row.
        return apolloClient.mutate(
            CreateBlockUserMutation(
            input = arrayListOf(
                UserBlocksCreateInput(
                    user_id = userId, blocker_id = blockerId
                )
            )
        )).await()
    }

}
