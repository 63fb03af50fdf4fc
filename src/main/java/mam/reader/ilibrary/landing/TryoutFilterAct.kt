/*
 * Shows a filter screen for tryouts and hands the chosen category, grade level, school category,
 * free-only flag and source tag back to the caller as an activity result. Setup loads school
 * categories from a bundled JSON asset, reads the incoming extras, paints the free toggle and
 * wires the clicks, in that order. The genre row opens TryoutCategoryFilterAct, whose result
 * rewrites the shared filter fields. The filter button returns those fields as they stand, while
 * cancel returns defaults taken from preferences or from the first asset entry.
 */
package mam.reader.ilibrary.landing

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.preference.PreferenceManager
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.SchoolCategoryListModel
import com.google.gson.Gson
import java.io.IOException
import java.nio.charset.StandardCharsets
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.ActivityFilterTryoutBinding
import mam.reader.ilibrary.landing.fragment_home.QuizGeneralFragment

class TryoutFilterAct : BaseBindingActivity() {

    private lateinit var activityFilterTryoutBinding: ActivityFilterTryoutBinding
    private var categoryId: String? = null
    private var gradeLevel: Int? = null
    private var schoolCategory: String? = null
    private var isFree: Boolean = false
    private var loadFrom: String? = null
    private val listTryoutCategory: ArrayList<SchoolCategoryListModel.Data> = ArrayList()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED; every result is routed to onActivityResult below.
     */
    private val startActivityForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result: ActivityResult ->
            onActivityResult(result)
        }

    override fun statusBarColor(): Int {
        return 0
    }

    override fun setLayout(): View {
        activityFilterTryoutBinding = ActivityFilterTryoutBinding.inflate(layoutInflater)
        return activityFilterTryoutBinding.root
    }

    override fun setupUI(savedInstance: Bundle?) {
        setupToolbar(
            R.id.toolbar,
            true,
            resources.getString(R.string.label_filter_tryout),
            R.color.white,
            4f
        )
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_moco_close)
        // populateData must run before any cancel click, which reads index 0 of the list;
        // initExtras must run before initView, which paints the icon from isFree.
        populateData()
        initExtras()
        initView()
        initOnClick()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The close icon finishes without calling setResult, so the caller receives the
            // default canceled result and no filter values.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun populateData() {
        val data =
            Gson().fromJson<SchoolCategoryListModel>(jsonReaderFromAsset(), SchoolCategoryListModel::class.java)
        // Relies on the asset parsing to a model whose data list is non-null; a null list throws
        // here.
        listTryoutCategory.addAll(data.data!!)
    }

    private fun initExtras() {
        val extras: Bundle? = intent.extras
        categoryId = extras?.getString("category_id", null)
        schoolCategory = extras?.getString("school_category", null)
        // With no extras at all this yields null; with extras but no key it yields 0.
        gradeLevel = extras?.getInt("grade_level", 0)
        isFree = extras?.getBoolean("is_free", false) ?: false
        // When the key is absent the source tag defaults to the canonical name of
        // QuizGeneralFragment.
        loadFrom = extras?.getString("load_from", QuizGeneralFragment::class.java.canonicalName)
    }

    private fun initView() {
        isFree()
    }

    private fun initOnClick() {
        activityFilterTryoutBinding.vGenre.setOnClickListener {
            val intent = Intent(this, TryoutCategoryFilterAct::class.java)
            categoryId?.let { intent.putExtra("category_id", it) }
            startActivityForResult.launch(intent)
        }

        activityFilterTryoutBinding.btnFilter.setOnClickListener {
            // Returns the current fields even when they are null, so the caller gets whatever the
            // extras and the category picker left.
            setResult(
                RESULT_OK,
                Intent().apply {
                    putExtra("category_id", categoryId)
                    putExtra("grade_level", gradeLevel)
                    putExtra("school_category", schoolCategory)
                    putExtra("is_free", isFree)
                    putExtra("load_from", loadFrom)
                }
            )
            finish()
        }

        activityFilterTryoutBinding.btnCancel.setOnClickListener {
            val rememberGradeLevel = PreferenceManager.getInstance().getInt("grade_level", 0)
            val role_code = PreferenceManager.getInstance().getInt("role_code", 0)
            // With no stored grade level and one of the two listed role codes, defaults come from
            // the first asset entry; otherwise the stored grade level and school category are
            // used, the latter falling back to an empty string.
            if (rememberGradeLevel == 0 && (role_code == 303 || role_code == 301)){
                gradeLevel = listTryoutCategory[0].gradeLevel
                schoolCategory = listTryoutCategory[0].schoolCategory
            }
            else{
                gradeLevel = rememberGradeLevel
                schoolCategory = PreferenceManager.getInstance().getString("school_category", "")
            }
            isFree = false

            setResult(
                RESULT_OK,
                Intent().apply {
                    // The category id is always the first asset entry's id, whichever branch set
                    // the other values.
                    putExtra("category_id", listTryoutCategory[0].id)
                    putExtra("grade_level", gradeLevel)
                    putExtra("school_category", schoolCategory)
                    putExtra("is_free", isFree)
                    putExtra("load_from", loadFrom)
                }
            )
            finish()
        }

        // Flips the flag and swaps the icon together, using the same two drawables that isFree()
        // chooses between, so flag and icon stay in step.
        activityFilterTryoutBinding.ivFree.setOnClickListener {
            if(isFree){
                isFree = false
                activityFilterTryoutBinding.ivFree.setImageDrawable(
                    ContextCompat.getDrawable(
                        MocoApp.appContext,
                        R.drawable.ic_moco_radio_non_active
                    )
                )
            }
            else{
                isFree = true
                activityFilterTryoutBinding.ivFree.setImageDrawable(
                    ContextCompat.getDrawable(
                        MocoApp.appContext,
                        R.drawable.ic_moco_radio_active
                    )
                )
            }
        }

    }

    /**
     * Syncs the toggle icon to the flag; called once from initView after the extras are read.
     */
    private fun isFree(){
        if (isFree){
            activityFilterTryoutBinding.ivFree.setImageDrawable(
                ContextCompat.getDrawable(
                    MocoApp.appContext,
                    R.drawable.ic_moco_radio_active
                )
            )
        }
        else{
            activityFilterTryoutBinding.ivFree.setImageDrawable(
                ContextCompat.getDrawable(
                    MocoApp.appContext,
                    R.drawable.ic_moco_radio_non_active
                )
            )
        }
    }

    /**
     * Only RESULT_OK is handled; loadFrom switches to the category-filter class name even when the
     * result carries no grade_level. Example: id "000" with "UMUM" clears school category and
     * grade level; "SMK" keeps the school category and takes the returned grade level; any other
     * category clears the school category but still takes the grade level.
     */
    private fun onActivityResult(result: ActivityResult){
        if (result.resultCode == RESULT_OK){
            val intent = result.data
            loadFrom = TryoutCategoryFilterAct::class.java.canonicalName
            if (intent?.hasExtra("grade_level") == true){
                categoryId = intent.extras?.getString("category_id")
                val category: String? = intent.extras?.getString("school_category")

                // Reset school_category to default
                if (categoryId == "000" && category == "UMUM") {
                    schoolCategory = null
                    gradeLevel = null
                } else {
                    if (category == "SMK"){
                        schoolCategory = category
                    }
                    else{
                        schoolCategory = null
                    }
                    gradeLevel = intent.extras?.getInt("grade_level")
                }
            }
        }
    }

    /**
     * Reads the whole asset into a buffer sized by available() with one read, decodes it as UTF-8,
     * and returns null after printing the trace if an IOException occurs.
     */
    private fun jsonReaderFromAsset(): String? {
        return try {
            val reader = assets.open("school_category.json")
            val bufferedReader = ByteArray(reader.available())
            reader.read(bufferedReader)
            reader.close()
            String(bufferedReader, StandardCharsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

}
