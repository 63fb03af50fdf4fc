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

class GraphQLApiElibraryRepository(baseUrl: String) {
    /**
     * Each instance builds its own Apollo client for baseUrl. MocoApp.appContext is read here, so
     * it must already be set when the repository is constructed.
     */
    private val apolloClient: ApolloClient = ApolloHelper(baseUrl,
        NetworkConnectionGraphQLInterceptor(MocoApp.appContext))

    suspend fun bookReadingDurations(
        userId: String?,
        bookId: String?,
        data: List<BookReadDurationModel>
    ): Response<BookReadingDurationsMutation.Data> {
        // Input.optional keeps a null id as an explicit null in isEqual rather than dropping the
        // condition.
        val orUserId = Input.optional(UUIDComparisonInput(isEqual = Input.optional(userId)))
        val orBookId = Input.optional(UUIDComparisonInput(isEqual = Input.optional(bookId)))
        val where = Input.optional(
            BookReadingDurationsWhereInput(
            userId = orUserId, bookId = orBookId
        ))

        // Each created row takes bookId and userId from its own BookReadDurationModel entry. The
        // userId and bookId parameters only shape the where filter, so rows and filter can name
        // different ids. An empty list sends an empty objects array.
        val collection = data.map { BookReadingDurationsCreateInput(bookId = it.bookId, userId = it.userId, page = Input.optional(it.page), duration = Input.optional(it.duration)) }
        val arrayList = arrayListOf<BookReadingDurationsCreateInput>()
        arrayList.addAll(collection)

        // await() suspends until Apollo answers. It throws on transport failure, while GraphQL
        // errors come back inside the Response.
        return apolloClient.mutate(BookReadingDurationsMutation(where, arrayList)).await()
    }

    suspend fun createContentReport(
        reportType: ReportType,
        contentId: String?,
        subjectType: String?,
        userId: String?
    ) : Response<CreateReportUserQueryMutation.Data> {
        // The report type is sent as the enum constant's name, so renaming a ReportType constant
        // changes the value stored on the server.
        return apolloClient.mutate(CreateReportUserQueryMutation(objects = arrayListOf(FlagsCreateInput(
            type = reportType.name, subjectId = contentId, subjectType = subjectType, reportedUserId = Input.optional(userId)
        )))).await()
    }

    /**
     * The filter has only userId and bookId, so this deletes every bookmark that user has in the
     * book, not a single one.
     */
    suspend fun deleteBookmarks(userId: String?, bookId: String?): Response<DeleteBookmarksMutation.Data> {
        return apolloClient.mutate(DeleteBookmarksMutation(
            where = Input.optional(BookmarksWhereInput(userId = Input.optional(UUIDComparisonInput(isEqual = Input.optional(userId))), bookId = Input.optional(UUIDComparisonInput(isEqual = Input.optional(bookId)))))
        )).await()
    }

    /**
     * As with deleteBookmarks, every highlight of the user in that book matches and is deleted.
     */
    suspend fun deleteHighlight(userId: String?, bookId: String?): Response<DeleteHighlightMutation.Data> {
        return apolloClient.mutate(DeleteHighlightMutation(
            where = Input.optional(BookHighlightsWhereInput(userId = Input.optional(UUIDComparisonInput(isEqual = Input.optional(userId))), bookId = Input.optional(UUIDComparisonInput(isEqual = Input.optional(bookId)))))
        )).await()
    }

    suspend fun epustakaStatusByUser(userId: String?, sessionId: String?): Response<GetEpustakaStatusByUserQuery.Data> {
        val orUserId = Input.optional(UUIDComparisonInput(isEqual = Input.optional(sessionId)))
        val epustakaNotDeactivated = Input.optional(DateTimeComparisonInput(isNull = Input.optional(true)))
        val epustakaStatus = Input.optional(IntComparisonInput(isEqual = Input.optional(1)))
        // E-pustaka rows must have statusEnum 1 and a null deactivatedAt.
        val epustakaWhere = Input.optional(EpustakaMccpWhereInput(userId = orUserId, statusEnum = epustakaStatus, deactivatedAt = epustakaNotDeactivated))
        val membershipNotDeactivated = Input.optional(DateTimeComparisonInput(isNull = Input.optional(true)))
        val orMemberUserId = Input.optional(UUIDComparisonInput(isEqual = Input.optional(userId)))
        // The membership filter only requires a null deactivatedAt. It is passed alongside the
        // e-pustaka filter as a second argument, not nested inside it.
        val membershipWhere = Input.optional(MembershipsMccpWhereInput(userId = orMemberUserId, deactivatedAt = membershipNotDeactivated))
        return apolloClient.query(GetEpustakaStatusByUserQuery(epustakaWhere, membershipWhere)).await()
    }

    suspend fun getAllNewsCategoryList(page: Int, pageSize: Int, siteId: String?):  Response<AllNewsCategoryQuery.Data>{
        // Only categories with isDisplay true that belong to siteId are returned.
        return apolloClient.query(AllNewsCategoryQuery(page = Input.optional(page), pageSize = Input.optional(pageSize), where = Input.optional(NewsCategoriesWhereInput(isDisplay = Input.optional(BooleanComparisonInput(isEqual = Input.optional(true))), siteId = Input.optional(UUIDComparisonInput(isEqual = Input.optional(siteId)))))))
            .await()
    }

    suspend fun getBookReadingDurations(userId: Int, bookId: String?, assetId: String?): Response<GetBookReadingDurationsQuery.Data> {
        return apolloClient.query(
            GetBookReadingDurationsQuery(
                where = Input.optional(
                    BookReadingDurationsWhereInput(
                        userId = Input.optional(UUIDComparisonInput(isEqual = Input.optional(bookId))),
                        bookId = Input.optional(
                            UUIDComparisonInput(
                                isEqual = Input.optional(assetId)
                            )
                        )
                    )
                ),
                page = Input.optional(userId)
            )
        ).await()
    }

    suspend fun getBookReadingProgress(userId: String?, assetId: String?): Response<GetBookReadingProgressQuery.Data> {
        return apolloClient.query(
            GetBookReadingProgressQuery(
                where = Input.optional(
                BookReadingProgressWhereInput(
                    userId = Input.optional(UUIDComparisonInput(isEqual = Input.optional(userId))),
                bookId = Input.optional(UUIDComparisonInput(isEqual = Input.optional(assetId)))))
            )
        ).await()
    }

    /**
     * page and pageSize are passed through unchecked. Their bounds and base come from the server's
     * paging rules.
     */
    suspend fun getBookmarksList(userId: String?, assetId: String?, page: Int, pageSize: Int): Response<GetBookmarksListQuery.Data> {
        return apolloClient.query(GetBookmarksListQuery(
        where = Input.optional(BookmarksWhereInput(userId = Input.optional(UUIDComparisonInput(isEqual = Input.optional(userId))), bookId = Input.optional(UUIDComparisonInput(isEqual = Input.optional(assetId))))), page = Input.optional(page), pageSize = Input.optional(pageSize)
        )).await()
    }

    suspend fun getCategoriesMccp(page: Int, pageSize: Int): Response<CategoriesMccpQuery.Data> {
        // Categories whose non-deactivated catalogs are linked to a matching e-pustaka
        val epustaka = Input.optional(EpustakaMccpWhereInput(
            statusEnum = Input.optional(IntComparisonInput(isEqual = Input.optional(1))),
            deactivatedAt = Input.optional(DateTimeComparisonInput(isNull = Input.optional(true))),
            typeEnum = Input.optional(IntComparisonInput(isEqual = Input.optional(0)))
        ))
        // Deactivation is checked twice: once on the catalog reached through the e-pustaka link,
        // and once on the outer catalogs filter. Dropping either check loosens a different level
        // of the join.
        val catalog = Input.optional(CatalogsMccpWhereInput(deactivatedAt = Input.optional(DateTimeComparisonInput(isNull = Input.optional(true)))))
        val epustakaCatalogs = Input.optional(EpustakaCatalogsMccpWhereInput(epustaka = epustaka, catalog = catalog))
        val catalogs = Input.optional(CatalogsMccpWhereInput(
            deactivatedAt = Input.optional(DateTimeComparisonInput(isNull = Input.optional(true))),
            epustakaCatalogs = epustakaCatalogs
        ))
        return apolloClient.query(CategoriesMccpQuery(page = Input.optional(page), pageSize = Input.optional(pageSize), where = Input.optional(
            CategoriesMccpWhereInput(catalogs = catalogs)))).await()
    }

    suspend fun getCategoriesMultimedia(page: Int, pageSize: Int) : Response<CategoriesMultimediaQuery.Data> {
        return apolloClient.query(CategoriesMultimediaQuery(page = Input.optional(page), pageSize = Input.optional(pageSize))).await()
    }

    suspend fun getHighlightList(userId: String?, assetId: String?, page: Int, pageSize: Int): Response<GetHighlightListQuery.Data> {
        return apolloClient.query(GetHighlightListQuery(
            where = Input.optional(BookHighlightsWhereInput(userId = Input.optional(UUIDComparisonInput(isEqual = Input.optional(userId))), bookId = Input.optional(UUIDComparisonInput(isEqual = Input.optional(assetId))))), page = Input.optional(page), pageSize = Input.optional(pageSize)
        )).await()
    }

    suspend fun getPassingGradeList(page: Int, pageSize: Int): Response<PassingGradeListQuery.Data> {
        return apolloClient.query(PassingGradeListQuery(page = Input.optional(page), pageSize = Input.optional(pageSize))).await()
    }


    suspend fun getUserBlocksCount(userId: String?, currentUser: String?): Response<GetUserHasBlockedQuery.Data> {
        // The current user is the sender and userId is the receiver. So this checks whether the
        // current user has blocked userId, not the reverse. The comparison value is passed
        // positionally as the first UUIDComparisonInput parameter.
        return apolloClient.query(GetUserHasBlockedQuery(UserBlocksWhereInput(senderId = Input.optional(UUIDComparisonInput(Input.optional(currentUser))), receiverId = Input.optional(UUIDComparisonInput(Input.optional(userId)))))).await()
    }

    suspend fun unblockUser(userId: String?, receiverUserId: String?): Response<DeleteBlockUserMutation.Data> {
        return apolloClient.mutate(DeleteBlockUserMutation(
            where = Input.optional(
                UserBlocksWhereInput(
                    senderId = Input.optional(UUIDComparisonInput(isEqual = Input.optional(receiverUserId))),
                    receiverId = Input.optional(UUIDComparisonInput(isEqual = Input.optional(userId)))
                )
            )
        )).await()
    }

    suspend fun updateProfileById(userId: String?, name: String?, email: String?, gender: Int, phoneNumber: String?) : Response<UpdateUsersProfileMutation.Data>{
        // Input.fromNullable turns null into an absent input, so a null name or phoneNumber is
        // left out of the update. Input.optional sends null explicitly, so a null email is sent as
        // null, and gender is always sent.
        return apolloClient.mutate(
            UpdateUsersProfileMutation(ids = arrayListOf(userId), _set = UsersUpdateInput(
            userProfile = Input.fromNullable(name),
            email = Input.optional(email),
            genderEnum = Input.optional(gender),
            phoneNumber = Input.fromNullable(phoneNumber)
        ))).await()
    }

    suspend fun activityLogs(userId: String?, siteId: String?, actionId: String?, objectId: String?, resultState: String?, subjectId: String?, actionState: String?) : Response<InsertActionLogsMutation.Data>{
        return apolloClient.mutate(
            InsertActionLogsMutation(
            objects =
            arrayListOf(
                ActionLogsCreateInput(
                    userId = userId, siteId = siteId, actionId = actionId, objectId = objectId, resultState = resultState, subjectId = subjectId, actionState = Input.optional(actionState)
                )
            ))).await()
    }

    /**
     * usernameId becomes the sender of the block and userId the receiver.
     */
    suspend fun blockUser(userId: String?, usernameId: String?): Response<CreateBlockUserMutation.Data> {
        return apolloClient.mutate(
            CreateBlockUserMutation(
            objects = arrayListOf(
                UserBlocksCreateInput(
                    senderId = usernameId, receiverId = userId
                )
            )
        )).await()
    }

}
