/*
 * Lets the user pick a district from an autocomplete field and returns it to the calling activity.
 * AuthViewModel loads districts, and its districtResponse observer rebuilds the adapter on each
 * successful result. The text watcher keeps districtModel only while the field text still equals
 * the picked district's name, and enables btnYes only then. When the adapter reports an empty
 * filter result, filterResult asks the view model again with an ilike filter on the typed text.
 * The confirm button finishes with RESULT_OK and the selection under the "district" extra.
 */
package mam.reader.ilibrary.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.utils.log
import com.zalvivio.core.view.BaseBindingActivity
import com.zalvivio.ilibrarycore.model.DistrictModel
import com.google.gson.JsonObject
import java.util.Timer
import mam.reader.bilibrary.R
import mam.reader.ilibrary.auth.adapter.DistrictAdapter
import mam.reader.ilibrary.auth.viewmodel.AuthViewModel
import mam.reader.ilibrary.databinding.ActivityProfileEditDistrictBinding
import mam.reader.ilibrary.viewmodelfactory.ViewModelFactory

class ProfileEditDistrictAct : BaseBindingActivity(), DistrictAdapter.DistrictFilterListener {
    private val districtList = arrayListOf<DistrictModel.Data>()
    private lateinit var activityProfileEditDistrictBinding: ActivityProfileEditDistrictBinding
    private lateinit var districtAdapter: DistrictAdapter
    private lateinit var viewModel: AuthViewModel
    /**
     * The district picked from the dropdown. It is null until an item is clicked and is reset
     * whenever the text no longer matches its name.
     */
    private var districtModel: DistrictModel.Data? = null
    var timer: Timer? = null
        private set

    override fun setLayout(): View {
        activityProfileEditDistrictBinding =
            ActivityProfileEditDistrictBinding.inflate(layoutInflater)
        return activityProfileEditDistrictBinding.root
    }

    override fun setupUI(bundle: Bundle?) {
        // viewModel must be set before getDistrictList and getResponse use it, since the lateinit
        // property would throw if read earlier.
        setupViewModel()
        // Runs before initOnClick adds the TextWatcher, so this prefill does not go through the
        // enable or disable logic.
        initExtras()
        getDistrictList()
        getResponse()
        initOnClick()
    }


    private fun setupViewModel() {
        val factory = ViewModelFactory.getInstance()
        viewModel = ViewModelProvider(this, factory)[AuthViewModel::class.java]
    }

    private fun initExtras() {
        if (intent != null && intent.hasExtra("district_name")) {
            val cityName = intent.getStringExtra("district_name")
            activityProfileEditDistrictBinding.actInputText.setText(cityName)
        }
    }

    /**
     * A null filter asks for the unfiltered list. filterResult passes a JSON filter string
     * instead.
     */
    private fun getDistrictList(filter: String? = null) {
        viewModel.getDistrictList(1, filter, 100, 0, "d.name")
    }

    private fun getResponse() {
        viewModel.districtResponse.observe(this) { result ->
            // -1: loading state, 1: success
            when (result.code) {
                -1 -> if (result.response as Boolean) {
                    log("loading", "show")
                } else {
                    log("loading", "hidden")
                }

                1 -> {
                    // Each success clears districtList and builds a new adapter, so results from a
                    // filtered request replace the earlier list rather than adding to it.
                    val districtModel: DistrictModel = result.response as DistrictModel
                    districtList.clear()
                    districtModel.data?.forEach { value ->
                        districtList.add(value!!)
                    }
                    districtAdapter =
                        DistrictAdapter(
                            MocoApp.appContext,
                            districtList
                        )
                    districtAdapter.setDistrictListener(this)
                    activityProfileEditDistrictBinding.actInputText.setAdapter(districtAdapter)
                    districtAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun initOnClick() {
        activityProfileEditDistrictBinding.actInputText.setOnItemClickListener { adapterView, _, position, _ ->
            districtModel = adapterView.getItemAtPosition(position) as DistrictModel.Data
            activityProfileEditDistrictBinding.actInputText.setText(districtModel?.name)
        }

        activityProfileEditDistrictBinding.actInputText.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                timer?.cancel()
                // Any edit that makes the text differ from the picked name drops the selection.
                // Typing "Bandungx" after picking "Bandung" sets districtModel to null and
                // disables btnYes.
                if (districtModel?.name != charSequence.toString()) districtModel = null
                // The button is active only with a picked district that has a non-empty id and a
                // non-empty field.
                if (districtModel?.id.isNullOrEmpty() || activityProfileEditDistrictBinding.actInputText.text.toString().isEmpty()) {
                    activityProfileEditDistrictBinding.btnYes.isEnabled = false
                    activityProfileEditDistrictBinding.btnYes.setBackgroundResource(R.drawable.button_primary_inactive)
                } else {
                    activityProfileEditDistrictBinding.btnYes.isEnabled = true
                    activityProfileEditDistrictBinding.btnYes.setBackgroundResource(R.drawable.button_primary)
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })


        activityProfileEditDistrictBinding.tilAddText.setEndIconOnClickListener {
            // Clearing the text already fires onTextChanged, which nulls the selection because ""
            // differs from the name. The explicit null repeats that.
            activityProfileEditDistrictBinding.actInputText.text.clear()
            districtModel = null
        }

        activityProfileEditDistrictBinding.btnYes.setOnClickListener {
            if (activityProfileEditDistrictBinding.actInputText.text.toString().isEmpty()) {
                activityProfileEditDistrictBinding.etInputTextNumber.error =
                    getString(R.string.message_data_is_empty)
            } else {
                val intent = Intent()
                // Sends whatever districtModel holds at this moment as the "district" result
                // extra.
                intent.putExtra("district", districtModel)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        activityProfileEditDistrictBinding.btnNo.setOnClickListener {
            finish()
        }
    }

    override fun statusBarColor(): Int = 0
    override fun filterResult(result: List<DistrictModel.Data>) {
        // A non-empty result is left to the adapter. Only an empty local match triggers a server
        // query, which sends {"d.name":{"ilike":"%text%"}} as a string.
        if (result.isEmpty()) {
            getDistrictList(JsonObject().apply {
                val filterJson = JsonObject()
                filterJson.addProperty(
                    "ilike",
                    "%${activityProfileEditDistrictBinding.actInputText.text}%"
                )
                add("d.name", filterJson)
            }.toString())
        }
    }
}
