/*
 * Shows a single-choice list of school categories loaded from a bundled JSON asset, then returns
 * the chosen category id, grade level and school category to the caller. setupUI runs its steps in
 * a fixed order. initExtras must read any incoming "category_id" before populateData uses it to
 * mark the preselected row and fill the result fields. Only after that does setupRecyclerView give
 * the list to the adapter. onClick keeps the current and previous positions so that picking a row
 * clears the one picked before. The filter button returns the fields only while some row is
 * selected.
 */
package mam.reader.ilibrary.landing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.utils.toast
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.SchoolCategoryListModel
import com.google.gson.Gson

import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityTryoutCategoryFilterBinding
import mam.reader.ilibrary.interfaces.OnClickListener
import mam.reader.ilibrary.landing.adapter.TryoutCategoryFilterAdapter

class TryoutCategoryFilterAct : BaseBindingActivity(), OnClickListener {

    private lateinit var activityTryoutCategoryFilterBinding: ActivityTryoutCategoryFilterBinding
    private lateinit var tryoutCategoryFilterAdapter: TryoutCategoryFilterAdapter

    private val listTryoutCategory = ArrayList<SchoolCategoryListModel.Data>()
    private var categoryId: String? = null
    private var schoolCategory: String? = null
    /**
     * The value -1 means no grade level is chosen, and onClick resets it to -1 when the selected
     * row is cleared.
     */
    private var gradeLevel = -1
    /**
     * The value -1 means no row has been selected yet.
     */
    private var currentPosition = -1
    private var previousPosition = -1

    override fun statusBarColor(): Int {
        return 0
    }

    override fun setLayout(): View {
        activityTryoutCategoryFilterBinding = ActivityTryoutCategoryFilterBinding.inflate(layoutInflater)
        return activityTryoutCategoryFilterBinding.root
    }

    override fun setupUI(savedInstanceState: Bundle?) {

        setupToolbar(
            activityTryoutCategoryFilterBinding.incToolbarLight.toolbar.id,
            true,
            getString(R.string.label_grade_of_study_category),
            R.color.white,
            4F
        )

        activityTryoutCategoryFilterBinding.incToolbarLight.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.mocoColorPrimary))

        initExtras()
        populateData()
        setupRecyclerView()
        initOnClick()
        initSwipeRefresh()
    }

    /**
     * Example: row 2 is selected and row 5 is tapped, so previous becomes 2 and current becomes 5,
     * row 5 is marked and row 2 is cleared below. Tapping row 5 again sets previous and current
     * both to 5 and unmarks it.
     */
    override fun onClick(position: Int, type: Int) {

        if (currentPosition > -1) {
            previousPosition = currentPosition
            currentPosition = position
        } else {
            currentPosition = position
        }

        val selected = tryoutCategoryFilterAdapter.getListData()[currentPosition] as SchoolCategoryListModel.Data

        if (selected.select) {
            selected.select = false
            tryoutCategoryFilterAdapter.changeItem(selected, currentPosition)
        } else {
            selected.select = true
            tryoutCategoryFilterAdapter.changeItem(selected, currentPosition)
            // When a row is reselected right after being unmarked, previous equals current.
            // Resetting previous stops the block below from clearing the row that was just marked.
            if (previousPosition == currentPosition) {
                previousPosition = -1
            }
        }

        if (previousPosition > -1) {
            val previous = tryoutCategoryFilterAdapter.getListData()[previousPosition] as SchoolCategoryListModel.Data
            previous.select = false
            tryoutCategoryFilterAdapter.changeItem(previous, previousPosition)
        }

        // A row whose gradeLevel is 0 takes its school category and grade level from the stored
        // preferences instead of from the row itself. An unselected row clears the fields to null,
        // null and -1.
        categoryId = if (selected.select) selected.id else null
        schoolCategory = if (selected.select) {
            if (selected.gradeLevel == 0) {
                PreferenceManager.getInstance().getString("school_category", "")
            } else {
                selected.schoolCategory
            }
        } else null
        gradeLevel = if (selected.select) {
            if (selected.gradeLevel == 0) {
                PreferenceManager.getInstance().getInt("grade_level", 0)
            } else {
                selected.gradeLevel
            }
        } else -1
    }

    /**
     * categoryId is set only when the caller passed "category_id". Otherwise it stays null, and
     * populateData selects the first row.
     */
    private fun initExtras() {
        if (intent.hasExtra("category_id")) {
            val bundle = intent.extras
            categoryId = bundle?.getString("category_id")
        }
    }

    /**
     * Pull-to-refresh is turned off because the list comes from a fixed asset.
     */
    private fun initSwipeRefresh() {
        activityTryoutCategoryFilterBinding.incLSwipeRecyclerView.swipeRv.isEnabled = false
    }

    /**
     * Marks one row as selected and fills the three result fields. If the incoming id matches no
     * row, nothing is marked, currentPosition stays -1 and categoryId keeps the passed value.
     */
    private fun populateData() {
        val jsonFileString = jsonReaderFromAsset()
        val gson = Gson()
        val data = gson.fromJson(jsonFileString, SchoolCategoryListModel::class.java)
        listTryoutCategory.addAll(data.data!!)

        if (categoryId != null) {
            for (index in 0 until listTryoutCategory.size) {
                if (listTryoutCategory[index].id == categoryId) {
                    listTryoutCategory[index].select = true
                    currentPosition = index

                    categoryId = listTryoutCategory[index].id
                    gradeLevel = listTryoutCategory[index].gradeLevel
                    schoolCategory = listTryoutCategory[index].schoolCategory
                    break
                }
            }
        } else {
            // default category is 1st index in list
            listTryoutCategory[0].select = true
            currentPosition = 0
            categoryId = listTryoutCategory[0].id

            // get grade level and role from preferences
            val defGradeLevel = PreferenceManager.getInstance().getInt("grade_level", 0)
            val defRole = PreferenceManager.getInstance().getInt("role_code", 0)
            // When no grade level is stored and the role code is 303 or 301, the first row
            // supplies the grade level and its gradeName becomes the school category. In every
            // other case both values come from preferences.
            if (defGradeLevel == 0 && (defRole == 303 || defRole == 301)) {
                gradeLevel = listTryoutCategory[0].gradeLevel
                schoolCategory = listTryoutCategory[0].gradeName
            } else {
                gradeLevel = defGradeLevel
                schoolCategory = PreferenceManager.getInstance().getString("school_category", "")
            }
        }
    }

    private fun setupRecyclerView() {
        tryoutCategoryFilterAdapter = TryoutCategoryFilterAdapter()
        val rvContent = activityTryoutCategoryFilterBinding.incLSwipeRecyclerView.rvContent
        rvContent.layoutManager = LinearLayoutManager(this)
        rvContent.adapter = tryoutCategoryFilterAdapter
        tryoutCategoryFilterAdapter.setDatas(listTryoutCategory)
        tryoutCategoryFilterAdapter.onClickListener = this
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The filter button does nothing on an empty list. It shows a toast when no row has select
     * set. Otherwise it returns the three fields with RESULT_OK and closes.
     */
    private fun initOnClick() {
        activityTryoutCategoryFilterBinding.btnFilter.setOnClickListener {

            if (listTryoutCategory.isNotEmpty()) {

                var validate = true

                for (model in listTryoutCategory) {
                    if (model.select) {
                        validate = false
                        break
                    }
                }

                if (validate) {
                    val msg = getString(R.string.message_no_selected)
                    toast(this, msg)
                } else {

                    val intent = Intent()
                    intent.putExtra("category_id", categoryId)
                    intent.putExtra("grade_level", gradeLevel)
                    intent.putExtra("school_category", schoolCategory)

                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

            }
        }

        // Cancel closes without setting a result, and the home arrow does the same.
        activityTryoutCategoryFilterBinding.btnCancel.setOnClickListener { finish() }
    }

    /**
     * @desc method to get json data from assets
     *
     * @return json data
     */
    private fun jsonReaderFromAsset(): String? {
        var json: String? = null
        try {
            val inputStream: InputStream = this.assets.open("school_category.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            json = String(buffer, StandardCharsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return json
    }
}
