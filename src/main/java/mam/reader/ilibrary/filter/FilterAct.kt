/*
 * Runs a filter screen for genre, author, year, "available" and "public" choices, seeded from the
 * launching intent's extras and handed back to the caller as result extras. setupUI reads the
 * extras first, then adapts the rows to the load type, wires the clicks, and last subscribes the
 * change watchers. Tapping the genre, author or year row opens DetailFilterAct, and loadType
 * records which row was tapped so the shared result callback knows which extras to read back. Each
 * toggle or returned selection is pushed into a PublishSubject, compared with the snapshot taken
 * from the extras, and used to enable or disable the apply button.
 */
package mam.reader.ilibrary.filter

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.FilterAuthorBookModel
import com.zalvivio.ilibrarycore.model.FilterGenreModel
import com.zalvivio.ilibrarycore.model.FilterYearModel
import io.reactivex.subjects.PublishSubject
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityFilterBinding

class FilterAct : BaseBindingActivity() {
    /**
     * Assigned only in setLayout; every other method reads it, so any access before setLayout
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var activityFilterBinding: ActivityFilterBinding

    /**
     * Null means no author filter has been received; the genre and year filters use empty lists
     * for the same meaning.
     */
    private var listAuthor: FilterAuthorBookModel? = null
    private var totalListAuthor = 0

    /**
     * Count received with the genre list; it is only passed through to DetailFilterAct and the
     * result, never computed here.
     */
    private var totalListGenre = 0
    private var listGenre = ArrayList<FilterGenreModel.Data>()
    private var listYear = ArrayList<FilterYearModel>()
    private var available = false
    private var public = false
    /**
     * Holds the load type of the detail screen opened last (3 for author, 4 for year, otherwise
     * the launch type), and the result callback reads it to decide which extras to parse.
     */
    private var loadType = 0
    /**
     * Keeps the launch type so that loadType can be restored after an author or year pick.
     */
    private var loadTypeHelper = 0

    /**
     * Baselines taken from the intent extras and never updated afterwards; autoInvalidateChanges
     * compares new values against them.
     */
    private var tempListGenre = ArrayList<FilterGenreModel.Data>()
    private var tempListAuthor: FilterAuthorBookModel? = null
    private var tempListYear = ArrayList<FilterYearModel>()
    private var tempAvailable = false
    private var tempPublic = false

    /**
     * One stream per filter; each emission is mapped to "differs from baseline", which then drives
     * the apply button.
     */
    private val psListGenre: PublishSubject<ArrayList<FilterGenreModel.Data>> = PublishSubject.create()
    private val psListAuthor: PublishSubject<FilterAuthorBookModel> = PublishSubject.create()
    private val psListYear: PublishSubject<ArrayList<FilterYearModel>> = PublishSubject.create()
    private val psAvailable: PublishSubject<Boolean> = PublishSubject.create()
    private val psPublic: PublishSubject<Boolean> = PublishSubject.create()

    override fun statusBarColor(): Int {
        return 0
    }

    override fun setLayout(): View {
        activityFilterBinding = ActivityFilterBinding.inflate(layoutInflater)
        return activityFilterBinding.root
    }

    /**
     * Order matters: initExtras fills the fields that initView renders, and the button watchers
     * are subscribed last.
     */
    override fun setupUI(savedInstanceState: Bundle?) {
        val toolbarTitle = resources.getString(R.string.search_filter_act_title)
        setupToolbar(
            R.id.toolbar, true, toolbarTitle, R.color.white, 4f
        )
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_moco_close)

        initExtras()
        initView()
        initOnClick()
        autoInvalidateChanges()
    }

    /**
     * Finishing here never calls setResult, so the caller receives RESULT_CANCELED and keeps its
     * previous filters.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("CheckResult")
    private fun autoInvalidateChanges() {
        // Each of the five streams calls this helper independently, so the button state always
        // reflects whichever stream emitted most recently.
        fun setButtonEnabled(enabled: Boolean) {
            if (enabled) {
                activityFilterBinding.btnFilter.isEnabled = true
                activityFilterBinding.btnFilter.setBackgroundResource(R.drawable.button_primary_default)
            } else {
                activityFilterBinding.btnFilter.isEnabled = false
                activityFilterBinding.btnFilter.setBackgroundResource(R.drawable.button_primary_inactive)
            }
        }

        // The button starts disabled until some stream reports a difference from its baseline.
        activityFilterBinding.btnFilter.isEnabled = false
        activityFilterBinding.btnFilter.setBackgroundResource(R.drawable.button_primary_inactive)

        // Emits true when there was no genre selection at the start, or when the selected names
        // now differ from that starting selection.
        psListGenre.map {
            val listNow = ArrayList<FilterGenreModel.Data>()
            it.forEach { data ->
                if (data.select) {
                    listNow.add(data)
                }
            }
            val listFirst = ArrayList<FilterGenreModel.Data>()
            tempListGenre.forEach { data ->
                if (data.select) {
                    listFirst.add(data)
                }
            }

            // Every selected entry is compared by name, in order.
            listFirst.isEmpty() || listNow.map { g -> g.categoryName } != listFirst.map { g -> g.categoryName }
        }.subscribe { b ->
            setButtonEnabled(b)
        }

        // A null data list maps to a null selection, so the first name compared is null and the
        // map emits true whenever a starting selection exists.
        psListAuthor.map {
            val listNow: ArrayList<FilterAuthorBookModel.Data>? = if (it.data == null) {
                null
            } else {
                val listNow = ArrayList<FilterAuthorBookModel.Data>()
                it.data?.forEach { data ->
                    if (data.select) {
                        listNow.add(data)
                    }
                }
                listNow
            }

            val listFirst: ArrayList<FilterAuthorBookModel.Data>? = if (tempListAuthor?.data == null) {
                null
            } else {
                val listFirst = ArrayList<FilterAuthorBookModel.Data>()
                tempListAuthor?.data?.forEach { data ->
                    if (data.select) {
                        listFirst.add(data)
                    }
                }
                listFirst
            }

            // Only the first selected author is compared; for example, a starting selection of [A]
            // and a new selection of [B, C] compares A with B and emits true, while [A, C] emits
            // false.
            listFirst.isNullOrEmpty() || listNow?.getOrNull(0)?.name != listFirst[0].name
        }.subscribe { b ->
            setButtonEnabled(b)
        }

        // Same rule as for authors: only the first selected year counts, and an empty starting
        // selection always gives true.
        psListYear.map {
            val listNow = ArrayList<FilterYearModel>()
            it.forEach { data ->
                if (data.select) {
                    listNow.add(data)
                }
            }
            val listFirst = ArrayList<FilterYearModel>()
            tempListYear.forEach { data ->
                if (data.select) {
                    listFirst.add(data)
                }
            }

            listFirst.isEmpty() || listNow.getOrNull(0)?.year != listFirst[0].year
        }.subscribe { b ->
            setButtonEnabled(b)
        }

        // With a baseline of false, the first tap emits true, which enables the button, and a
        // second tap emits false, which disables it again.
        psAvailable.map {
            it != tempAvailable
        }.subscribe { b ->
            setButtonEnabled(b)
        }

        psPublic.map {
            it != tempPublic
        }.subscribe { b ->
            setButtonEnabled(b)
        }
    }

    private fun initExtras() {
        // getInt yields 0 when the key is absent; the !! only throws if the intent has no extras
        // bundle at all.
        loadType = intent.extras?.getInt("load_type")!!
        intent.extras?.getBoolean("is_from_book_home", false)
        loadTypeHelper = loadType

        //filter genre
        if (intent.hasExtra("listGenre")) {
            // Genre extras are read only for load types 1, 5 and 6; for any other type, an
            // incoming genre list is ignored.
            if (loadType == 1 || loadType == 6 || loadType == 5) {
                listGenre = (intent.extras?.getSerializable("listGenre") as ArrayList<*>)
                    .filterIsInstance<FilterGenreModel.Data>() as ArrayList<FilterGenreModel.Data>

                totalListGenre = intent.extras?.getInt("totalListGenre") ?: 0
                activityFilterBinding.ivSuccessCategory.visibility = View.VISIBLE

                // Baseline and working list are the same instance here; the result callback
                // assigns a new list to listGenre instead of changing this one, so the baseline
                // survives.
                tempListGenre = listGenre
                psListGenre.onNext(tempListGenre)
            }
        }

        //filter author
        if (intent.hasExtra("listAuthor")) {
            listAuthor = (intent.extras?.getSerializable("listAuthor") as FilterAuthorBookModel)
            totalListAuthor = intent.extras?.getInt("totalListAuthor") ?: 0
            activityFilterBinding.ivSuccessAuthor.visibility = View.VISIBLE

            tempListAuthor = listAuthor
            // A null author model is replaced by an empty model, so subscribers never receive
            // null.
            psListAuthor.onNext(listAuthor ?: FilterAuthorBookModel(null))
        }
        //filter year
        if (intent.hasExtra("listYear")) {
            listYear = (intent.extras?.getSerializable("listYear") as ArrayList<*>)
                .filterIsInstance<FilterYearModel>() as ArrayList<FilterYearModel>
            activityFilterBinding.ivSuccessYear.visibility = View.VISIBLE

            tempListYear = listYear
            psListYear.onNext(tempListYear)
        }

        //filter available
        if (intent.hasExtra("available")) {
            // hasExtra has already confirmed that the extras bundle exists, so the !! cannot fail
            // here.
            available = intent.extras?.getBoolean("available")!!
            tempAvailable = available
            psAvailable.onNext(available)
        }

        //filter public
        if (intent.hasExtra("public")) {
            public = intent.extras?.getBoolean("public")!!
            tempPublic = public
            psPublic.onNext(public)
        }
    }

    private fun initView() {
        // Type 1 hides only the public row; types 5 and 6 hide the author, year, queue and public
        // rows; any other type leaves every row visible.
        when (loadType) {
            1 -> {
                activityFilterBinding.tvGenreDescFilter.text =
                    getString(R.string.filter_genre_sub_title)
                activityFilterBinding.vPublic.visibility = View.GONE
            }
            6 -> {
                activityFilterBinding.tvGenreDescFilter.text =
                    getString(R.string.filter_genre_sub_title_vlog)
                activityFilterBinding.vAuthor.visibility = View.GONE
                activityFilterBinding.vYear.visibility = View.GONE
                activityFilterBinding.vQueue.visibility = View.GONE
                activityFilterBinding.vPublic.visibility = View.GONE
            }
            5 -> {
                activityFilterBinding.tvGenreDescFilter.text =
                    getString(R.string.filter_genre_sub_title_podcast)
                activityFilterBinding.vAuthor.visibility = View.GONE
                activityFilterBinding.vYear.visibility = View.GONE
                activityFilterBinding.vQueue.visibility = View.GONE
                activityFilterBinding.vPublic.visibility = View.GONE
            }
        }

        // Shows the radio icons for the values that initExtras loaded.
        isAvailable()
        isPublic()
    }

    private fun initOnClick() {
        activityFilterBinding.vGenre.setOnClickListener {
            val intent = Intent(this, DetailFilterAct::class.java)
            // Undoes an earlier author or year tap, so the genre screen always opens with the
            // launch type; for example, launch type 5, then an author tap (3), then a genre tap
            // sends 5 again.
            if (loadType != loadTypeHelper) {
                loadType = loadTypeHelper
            }
            intent.putExtra("load_type", loadType)
            if (listGenre.isNotEmpty()) {
                intent.putExtra("listGenre", listGenre)
                intent.putExtra("totalListGenre", totalListGenre)
            }
            startActivityForResult.launch(intent)
        }

        activityFilterBinding.vAuthor.setOnClickListener {
            val intent = Intent(this, DetailFilterAct::class.java)
            // Setting loadType to 3 before launching makes the result callback parse an author
            // result.
            intent.putExtra("load_type", 3)
            if (listAuthor != null) {
                intent.putExtra("listAuthor", listAuthor)
                intent.putExtra("totalListAuthor", totalListAuthor)
            }
            loadType = 3
            startActivityForResult.launch(intent)
        }

        activityFilterBinding.vYear.setOnClickListener {
            val intent = Intent(this, DetailFilterAct::class.java)
            intent.putExtra("load_type", 4)
            if (listYear.isNotEmpty()) {
                intent.putExtra("listYear", listYear)
            }
            loadType = 4
            startActivityForResult.launch(intent)
        }

        // Filters that are empty or null are left out of the result entirely, while both flags are
        // always sent.
        activityFilterBinding.btnFilter.setOnClickListener {
            val intent = Intent()
            if (listGenre.isNotEmpty()) {
                intent.putExtra("listGenre", listGenre)
                intent.putExtra("totalListGenre", totalListGenre)
                // This sends the launch type, even if an author or year was picked last.
                intent.putExtra("resultLoadType", loadTypeHelper)
            }
            if (listAuthor != null) {
                intent.putExtra("listAuthor", listAuthor)
                intent.putExtra("totalListAuthor", totalListAuthor)
            }
            if (listYear.isNotEmpty()) {
                intent.putExtra("listYear", listYear)
            }

            intent.putExtra("available", available)
            intent.putExtra("public", public)
            setResult(RESULT_OK, intent)
            finish()
        }

        // Clears every filter and also returns RESULT_OK, so the caller gets empty lists rather
        // than unchanged filters.
        activityFilterBinding.btnCancel.setOnClickListener {
            activityFilterBinding.ivSuccessCategory.visibility = View.GONE
            activityFilterBinding.ivSuccessPublisher.visibility = View.GONE
            activityFilterBinding.ivSuccessAuthor.visibility = View.GONE
            activityFilterBinding.ivSuccessYear.visibility = View.GONE

            available = false
            public = false
            activityFilterBinding.ivAvailable.setImageDrawable(
                ContextCompat.getDrawable(
                    MocoApp.appContext,
                    R.drawable.ic_moco_radio_non_active
                )
            )
            listGenre.clear()
            listAuthor?.data?.clear()
            listYear.clear()

            // This is the activity's own launch intent, so its original extras, such as load_type,
            // go back along with the cleared values.
            intent.putExtra("listGenre", listGenre)
            intent.putExtra("listAuthor", listAuthor)
            intent.putExtra("listYear", listYear)
            intent.putExtra("available", available)
            intent.putExtra("public", public)
            setResult(RESULT_OK, intent)
            finish()
        }

        // Flips the flag, swaps the radio icon to match, and emits the new value so the apply
        // button is re-evaluated against the baseline.
        activityFilterBinding.ivAvailable.setOnClickListener {
            if (available) {
                available = false
                activityFilterBinding.ivAvailable.setImageDrawable(
                    ContextCompat.getDrawable(
                        MocoApp.appContext,
                        R.drawable.ic_moco_radio_non_active
                    )
                )
            } else {
                available = true
                activityFilterBinding.ivAvailable.setImageDrawable(
                    ContextCompat.getDrawable(
                        MocoApp.appContext,
                        R.drawable.ic_moco_radio_active
                    )
                )
            }
            psAvailable.onNext(available)
        }

        activityFilterBinding.ivPublic.setOnClickListener {
            if (public) {
                public = false
                activityFilterBinding.ivPublic.setImageDrawable(
                    ContextCompat.getDrawable(
                        MocoApp.appContext,
                        R.drawable.ic_moco_radio_non_active
                    )
                )
                psPublic.onNext(public)
            } else {
                public = true
                activityFilterBinding.ivPublic.setImageDrawable(
                    ContextCompat.getDrawable(
                        MocoApp.appContext,
                        R.drawable.ic_moco_radio_active
                    )
                )
                psPublic.onNext(public)
            }
        }
    }

    /**
     * Only renders the current flag; it does not emit, so calling it leaves the button state
     * unchanged.
     */
    private fun isAvailable() {
        if (available) {
            activityFilterBinding.ivAvailable.setImageDrawable(
                ContextCompat.getDrawable(
                    MocoApp.appContext,
                    R.drawable.ic_moco_radio_active
                )
            )
        } else {
            activityFilterBinding.ivAvailable.setImageDrawable(
                ContextCompat.getDrawable(
                    MocoApp.appContext,
                    R.drawable.ic_moco_radio_non_active
                )
            )
        }
    }

    private fun isPublic() {
        if (public) {
            activityFilterBinding.ivPublic.setImageDrawable(
                ContextCompat.getDrawable(
                    MocoApp.appContext,
                    R.drawable.ic_moco_radio_active
                )
            )
        } else {
            activityFilterBinding.ivPublic.setImageDrawable(
                ContextCompat.getDrawable(
                    MocoApp.appContext,
                    R.drawable.ic_moco_radio_non_active
                )
            )
        }
    }

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * before the activity starts, and shared by all three detail rows.
     */
    private var startActivityForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val type = loadType
            // Cancelled results change nothing, so the previous selection and the button state
            // stay as they were.
            if (result?.resultCode == RESULT_OK) {
                val data: Intent? = result.data

                when (type) {
                    1, 5, 6 -> {
                        //filter category
                        listGenre = (data?.extras?.getSerializable("listGenre") as ArrayList<*>)
                            .filterIsInstance<FilterGenreModel.Data>() as ArrayList<FilterGenreModel.Data>

                        totalListGenre = data.extras?.getInt("totalListGenre") ?: 0
                        activityFilterBinding.ivSuccessCategory.visibility = View.VISIBLE
                        psListGenre.onNext(listGenre)
                    }
                    // The author model from the result replaces the stored one and is pushed
                    // non-null into psListAuthor.
                    3 -> {
                        //filter author
                        listAuthor = (data?.extras?.getSerializable("listAuthor") as FilterAuthorBookModel)
                        totalListAuthor = data.extras?.getInt("totalListAuthor") ?: 0
                        activityFilterBinding.ivSuccessAuthor.visibility = View.VISIBLE
                        psListAuthor.onNext(listAuthor!!)
                    }
                    4 -> {
                        //filter year
                        listYear = (data?.extras?.getSerializable("listYear") as ArrayList<*>)
                            .filterIsInstance<FilterYearModel>() as ArrayList<FilterYearModel>
                        activityFilterBinding.ivSuccessYear.visibility = View.VISIBLE
                        psListYear.onNext(listYear)
                    }
                }
            }
        }

    companion object
}
