/*
 * Shows the user's notifications in a paged, swipe-to-refresh list and opens the screen that
 * matches whichever notification is tapped. setupUI wires it in order: view models, the optional
 * notification_id extra, the adapter, response observers, swipe refresh and load-more, then the
 * first page request. Requests go through NotificationViewModel tagged with an integer code (1
 * first page, 2 next page, 3 mark read), and the observer in getResponse branches on that code to
 * fill listItems and the adapter. listItems, offset and total are shared paging state: code 1 and
 * 2 responses advance offset, refresh resets it, and onClick indexes listItems by adapter
 * position.
 */
package mam.reader.ilibrary.notification

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvivio.core.utils.log
import com.zalvivio.core.utils.sendNotify
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.GetNotificationCountQuery
import com.zalvivio.ilibrarycore.model.NotificationModel
import com.apollographql.apollo.api.Response
import com.google.gson.JsonObject
import kotlinx.coroutines.Job
import mam.reader.bilibrary.R
import mam.reader.ilibrary.book.BookDetailAct
import mam.reader.ilibrary.databinding.ActivityNotificationBinding
import mam.reader.ilibrary.donation.donation_payment.DonationPaymentDetailAct
import mam.reader.ilibrary.epustaka.EPustakaDetailAct
import mam.reader.ilibrary.epustaka.EpustakaMembershipAct
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.landing.viewmodel.LandingGraphViewModel
import mam.reader.ilibrary.landing.viewmodel.LandingViewModel
import mam.reader.ilibrary.notification.adapter.NotificationAdapter
import mam.reader.ilibrary.notification.viewmodel.NotificationViewModel
import mam.reader.ilibrary.profile.ProfileAct
import mam.reader.ilibrary.timeline.DetailTimelineAct
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

/**
 * Registered as the adapter's click listener, so NotificationAdapter calls onClick with a row
 * position and an action code.
 */
class NotificationAct : BaseBindingActivity(), OnClickListener {
    private lateinit var activityNotificationBinding: ActivityNotificationBinding
    private lateinit var notificationAdapter: NotificationAdapter
    private lateinit var viewModel: NotificationViewModel
    /**
     * Mirror of the rows handed to the adapter; onClick reads items by position, so every append
     * here is paired with the same append to the adapter.
     */
    private val listItems: ArrayList<NotificationModel.Data> =
        ArrayList<NotificationModel.Data>()
    /**
     * Page size sent with every list request and also the step by which offset advances.
     */
    var limit = 10
        private set
    /**
     * Start index for the next load-more request: 0 before the first page, 10 after it, 20 after
     * one more page.
     */
    var offset = 0
        private set
    /**
     * Total count from the response meta; while it is null the load-more check fails and no
     * further pages are requested.
     */
    var total: Int? = 0
        private set
    /**
     * Passed unchanged as the last argument of every notification request.
     */
    private var maxAge = 100

    /**
     * Created lazily through the factory; its response stream is observed in getResponse.
     */
    private val landingGraphViewModel: LandingGraphViewModel by viewModels { ViewModelFactory.getInstance() }

    /**
     * Set only from the notification_id extra; when present, setupUI marks that notification read
     * before loading the list.
     */
    private var notificationId: String? = null

    companion object {}

    override fun statusBarColor(): Int {
        return Color.TRANSPARENT
    }

    override fun setLayout(): View {
        activityNotificationBinding = ActivityNotificationBinding.inflate(
            layoutInflater
        )
        return activityNotificationBinding.root
    }

    /**
     * The order matters: viewModel must exist before updateIsReadNotification uses it,
     * notificationAdapter must exist before the observers and load-more touch it, and
     * getNotifications comes last so the observers are already registered when its result arrives.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        setupToolbar(
            R.id.toolbar,
            true,
            getString(R.string.label_notification),
            R.color.white,
            4f
        )
        setupViewModel()
        initExtras()
        initRecyclerView()
        if (notificationId != null) {
            updateIsReadNotification()
        }
        getResponse()
        initSwipeRefresh()
        loadMore()
        getNotifications()
    }

    /**
     * Leaves notificationId null when the extra is absent, which skips the mark-read step in
     * setupUI.
     */
    private fun initExtras() {
        if (intent != null) {
            if (intent.hasExtra("notification_id")) {
                notificationId = intent.getStringExtra("notification_id")
            }
        }
    }

    private fun setupViewModel() {
        // Scoped to this activity through ViewModelProvider, so it survives configuration changes;
        // it carries every list and mark-read request.
        viewModel = ViewModelProvider(
            this,
            ViewModelFactory.getInstance()
        )[NotificationViewModel::class.java]
        val landingViewModel: LandingViewModel = ViewModelProvider(
            this,
            ViewModelFactory.getInstance()
        )[LandingViewModel::class.java]
    }

    /**
     * Requests a page with tag 1 from the current offset, which is 0 on first open and after
     * refresh resets it.
     */
    private fun getNotifications(): Job {
        return viewModel.getNotifications(
            1,
            limit,
            offset,
            maxAge
        )
    }

    /**
     * Tag 3 marks a single notification read; the body is a JSON object holding only
     * notification_id.
     */
    private fun updateIsReadNotification() {
        val data = JsonObject()
        data.addProperty(
            "notification_id", notificationId.toString()
        )
        viewModel.updateIsReadNotifications(3, data)
    }

    /**
     * Marks the tapped row read on the server and broadcasts NotificationRefetch so other
     * listeners can reload; onClick sets the local isRead flag right after.
     */
    private fun updateIsReadNotifications(position: Int) {
        val data = JsonObject()
        data.addProperty("notification_id", listItems[position].id.toString())
        viewModel.updateIsReadNotifications(3, data)
        sendNotify("NotificationRefetch", true)
    }

    /**
     * The toolbar home arrow closes the screen; super still runs for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initRecyclerView() {
        notificationAdapter = NotificationAdapter()
        notificationAdapter.onClickListener = this
        with(activityNotificationBinding.incLSwipeRecyclerView.rvContent) {
            layoutManager = LinearLayoutManager(this@NotificationAct)
            adapter = notificationAdapter
        }
    }

    private fun getResponse() {
        landingGraphViewModel.response.observe(this) {
            when (it.code) {
                5 -> {
                    val getResponse = (it.response as Response<*>).data
                    getResponse as GetNotificationCountQuery.Data
                    getResponse.notification!!
                }
            }
        }
        // Each emission carries a tag in code and a payload in response whose type depends on it;
        // the casts below assume that pairing and throw ClassCastException on a mismatched
        // payload.
        viewModel.response.observe(this) {
            when (it.code) {
                -1 -> {
                    // Tag -1 carries a Boolean loading flag that drives the swipe-refresh spinner.
                    if (it.response as Boolean) {
                        isRefresh(true)
                    } else {
                        isRefresh(false)
                    }
                }

                // Tag 1 is the first page, also used by refresh. Items are appended, and only
                // refresh clears listItems beforehand; on first open the list starts empty.
                1 -> {
                    val response = it.response as NotificationModel
                    total = response.meta?.total
                    listItems.addAll(response.data as ArrayList<NotificationModel.Data>)
                    notificationAdapter.loadMore(false)
                    notificationAdapter.setDatas(listItems)
                    notificationAdapter.swipeRefresh(false)
                    checkIsEmpty(listItems)
                    // Sets the next load-more start to the end of this page: with limit 10, the
                    // next request asks for offset 10.
                    offset = limit
                    // Each SCHOOL_JOIN notification in the page broadcasts EditProfile, once per
                    // matching item.
                    for (data in response.data as ArrayList<NotificationModel.Data>) {
                        if (data.objectType == "SCHOOL_JOIN") {
                            sendNotify("EditProfile", true)
                        }
                    }
                }
                // Tag 2 is a load-more page: offset moves on by one page (10 to 20), the loading
                // footer is cleared, and the rows go to both adapter and listItems so positions
                // stay aligned.
                2 -> {
                    val response = it.response as NotificationModel
                    offset += limit
                    notificationAdapter.setLoaded()
                    response.data?.let { notificationAdapter.addData(it as ArrayList<NotificationModel.Data?>) }
                    response.data?.let { listItems.addAll(it as ArrayList<NotificationModel.Data>) }
                }

                // Tag 0 carries an error message string, which is only logged.
                0 -> log("Err", it.response as String)
            }
        }
    }

    private fun initSwipeRefresh() {
        with(activityNotificationBinding.incLSwipeRecyclerView.swipeRv) {
            // Puts the adapter into refresh mode before restarting the list from the first page.
            setOnRefreshListener {
                notificationAdapter.swipeRefresh(true)
                refresh()
            }
        }
    }

    private fun isRefresh(boolean: Boolean) {
        activityNotificationBinding.incLSwipeRecyclerView.swipeRv.isRefreshing = boolean
    }

    /**
     * isNullOrEmpty covers a null list too; INVISIBLE hides the empty view but keeps its layout
     * space.
     */
    private fun checkIsEmpty(dataT: ArrayList<NotificationModel.Data>?) {
        dataT.let {
            if (it.isNullOrEmpty()) activityNotificationBinding.llEmpty.visibility =
                View.VISIBLE
            else activityNotificationBinding.llEmpty.visibility = View.INVISIBLE
        }
    }

    /**
     * Clears local rows and adapter and resets offset to 0, then reloads with tag 1, whose handler
     * refills listItems from scratch.
     */
    fun refresh() {
        listItems.clear()
        offset = 0
        notificationAdapter.setDatas(emptyList())

        getNotifications()
    }

    private fun loadMore() {
        val rvContent = activityNotificationBinding.incLSwipeRecyclerView.rvContent
        with(notificationAdapter) {
            addSupportLoadMore(
                rvContent,
                1
            ) {
                // More pages are requested only while offset is below total. With total 25,
                // requests go out at offsets 10 and 20 but not at 30. total must be set by a
                // code-1 response before this runs, because `!!` throws on null.
                if (total?.let { offset < it } == true) {
                    // Shows the loading footer before the tag-2 request; the tag-2 handler clears
                    // it with setLoaded.
                    setLoading()
                    viewModel.getNotifications(2, limit, offset, maxAge)
                }
            }
        }
    }

    /**
     * Action 1 opens the sender (a user profile or e-pustaka); any other action opens the
     * notification's object by objectType. Read state is updated first, and only when isRead is
     * exactly false, so a null flag sends no update.
     */
    override fun onClick(position: Int, action: Int) {
        if (listItems[position].isRead == false) {
            updateIsReadNotifications(position)
            listItems[position].isRead = true
        }
        if (action == 1) {
            if (listItems[position].senderType == "USER") {
                startActivity(
                    Intent(
                        this,
                        ProfileAct::class.java
                    ).putExtra(
                        "user_id",
                        listItems[position].sender?.id
                    )
                )
            } else if (listItems[position].senderType == "EPUSTAKA") {

                checkMembership(listItems[position].sender?.id
                ) {
                    startActivity(
                        Intent(
                            this,
                            EPustakaDetailAct::class.java
                        ).putExtra(
                            "epustaka_id",
                            listItems[position].sender?.id
                        )
                    )
                }
            }
        } else {
            // An objectType matching no branch opens nothing, so such a tap only marks the item
            // read.
            when (listItems[position].objectType) {
                "BOOK" -> {
                    // A BOOK from EDOO or USER opens the book directly; from EPUSTAKA it also
                    // passes the sender id as epustaka_id. Other sender types open nothing.
                    when (listItems[position].senderType) {
                        "EDOO", "USER" -> startActivity(
                            Intent(
                                this,
                                BookDetailAct::class.java
                            ).putExtra(
                                "book_id",
                                listItems[position].objectId
                            )
                        )

                        "EPUSTAKA" -> {
                            checkMembership(listItems[position].sender?.id
                            ) {
                                startActivity(
                                    Intent(
                                        this,
                                        BookDetailAct::class.java
                                    ).putExtra(
                                        "book_id",
                                        listItems[position].objectId
                                    ).putExtra("epustaka_id", listItems[position].sender?.id)
                                )
                            }
                        }

                    }
                }

                "PERSONAL_EVENT" -> {
                    // Targets the event screen by class name string, so the class is resolved only
                    // when startActivity runs.
                    val activityName = Intent().setClassName(
                        this,
                        "mam.reader.ilibrary.services.personalevent.DetailPersonalEventAct"
                    )
                    startActivity(
                        activityName.putExtra(
                            "personal_event_id",
                            listItems[position].objectId
                        )
                    )
                }
                "TRANSACTION", "DONATION" -> {
                    // TRANSACTION and DONATION both open the donation payment detail, passing
                    // objectId as donation_box_id.
                    startActivity(
                        Intent(
                            this,
                            DonationPaymentDetailAct::class.java
                        ).putExtra(
                            "donation_box_id",
                            listItems[position].objectId
                        )
                    )
                }

                "EPUSTAKA" -> {
                    // Here the object itself is the e-pustaka, so objectId rather than the sender
                    // id is used.
                    checkMembership(
                        listItems[position].objectId
                    )
                    {
                        // An EPUSTAKA sender opens the detail screen with load_from 126; an EDOO
                        // sender opens the membership screen as a request; other senders open
                        // nothing.
                        if (listItems[position].senderType == "EPUSTAKA") {
                            startActivity(
                                Intent(
                                    this,
                                    EPustakaDetailAct::class.java
                                ).putExtra("epustaka_id", listItems[position].objectId)
                                    .putExtra(
                                        "load_from",
                                        126
                                    )
                            )
                        } else if (listItems[position].senderType == "EDOO") {
                            startActivity(
                                Intent(
                                    this,
                                    EpustakaMembershipAct::class.java
                                ).putExtra("epustaka_id", listItems[position].objectId).putExtra(
                                    "is_request",
                                    true
                                )
                            )
                        }
                    }
                }

                "FEED" -> {
                    // FEED objects open the timeline detail, passing objectId as object_id.
                    startActivity(
                        Intent(
                            this,
                            DetailTimelineAct::class.java
                        ).putExtra(
                            "object_id",
                            listItems[position].objectId
                        )
                    )
                }
            }
        }
    }

    /**
     * Calls the action straight away and synchronously, so every route through it navigates during
     * the click.
     */
    private fun checkMembership(id: String?, function: () -> Unit) {
        function()
    }

    /**
     * Issues a tag-5 request for 10 items from offset 0, then redraws all rows so isRead changes
     * made in onClick show up after returning.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getNotifications(5, 10, 0, 100)
        notificationAdapter.notifyDataSetChanged()
    }
}
