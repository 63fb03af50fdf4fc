/*
 * Bottom sheet offering up to four choices, one of which may be preselected through anySelected (1
 * to 4, or 0 for none). Each tap on a choice shows only its check icon and pushes the choice
 * number into the PublishSubject code. One subscriber copies that number into the local selected,
 * and a second enables or disables the Yes button from it. Yes reports selected, or anySelected
 * when nothing was tapped, and cancel calls onCancel. The usedBy values 1 and 21 hide choices 1
 * and 4.
 */
package mam.reader.ilibrary.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.reactivex.subjects.PublishSubject

import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.DialogBottomSortBinding

class BottomSheetWithChoice(
    private val title: String = "", private val subTitle: String = "", private val description: String = "",
    private val choice1: String = "", private val choice2: String = "", private val choice3: String = "", private val choice4: String = "",
    private val btnYes: String = "", private val btnClose: String = "", private val usedBy: Int = 0, private val anySelected: Int = 0
) : BottomSheetDialogFragment() {
    /**
     * A sheet that the system rebuilds after a rotation or a restore has lost its texts and listener,
     * so it closes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    private lateinit var listener: OnClickListener
    fun setListener(listener: OnClickListener) { this.listener = listener }

    /**
     * Carries choice numbers from the tap handlers to the subscribers made in onCreateView; it
     * replays nothing, so only values emitted after subscribing reach them.
     */
    private val code = PublishSubject.create<Int>()

    /**
     * The Disposables returned by the two subscribe calls are not kept, and this annotation stops
     * lint from flagging that.
     */
    @SuppressLint("CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DialogBottomSortBinding.inflate(inflater, container, false)

        binding.tvTitle.text = title
        binding.tvDescTitle.text = subTitle
        binding.tvSubDescTitle.text = description
        binding.tvChoice1.text = choice1
        binding.tvChoice2.text = choice2
        binding.tvChoice3.text = choice3
        binding.tvChoice4.text = choice4
        binding.btnYes.text = btnYes
        binding.btnCancel.text = btnClose

        setHiddenChoice(binding)

        code.onNext(anySelected)
        // Marks the preselected choice; any value outside 1 to 4, such as the default 0, hides all
        // four checks.
        when (anySelected) {
            1 -> {
                binding.ivChoice1.visibility = View.VISIBLE
                binding.ivChoice2.visibility = View.GONE
                binding.ivChoice3.visibility = View.GONE
                binding.ivChoice4.visibility = View.GONE
            }
            2 -> {
                binding.ivChoice1.visibility = View.GONE
                binding.ivChoice2.visibility = View.VISIBLE
                binding.ivChoice3.visibility = View.GONE
                binding.ivChoice4.visibility = View.GONE
            }
            3 -> {
                binding.ivChoice1.visibility = View.GONE
                binding.ivChoice2.visibility = View.GONE
                binding.ivChoice3.visibility = View.VISIBLE
                binding.ivChoice4.visibility = View.GONE
            }
            4 -> {
                binding.ivChoice1.visibility = View.GONE
                binding.ivChoice2.visibility = View.GONE
                binding.ivChoice3.visibility = View.GONE
                binding.ivChoice4.visibility = View.VISIBLE
            }
            else -> {
                binding.ivChoice1.visibility = View.GONE
                binding.ivChoice2.visibility = View.GONE
                binding.ivChoice3.visibility = View.GONE
                binding.ivChoice4.visibility = View.GONE
            }
        }

        // Each choice row clears the other checks and emits its own number, so the latest tap
        // alone decides selected.
        binding.tvChoice1.setOnClickListener {
            binding.ivChoice1.visibility = View.VISIBLE
            binding.ivChoice2.visibility = View.GONE
            binding.ivChoice3.visibility = View.GONE
            binding.ivChoice4.visibility = View.GONE
            code.onNext(1)
        }

        binding.tvChoice2.setOnClickListener {
            binding.ivChoice1.visibility = View.GONE
            binding.ivChoice2.visibility = View.VISIBLE
            binding.ivChoice3.visibility = View.GONE
            binding.ivChoice4.visibility = View.GONE
            code.onNext(2)
        }

        binding.tvChoice3.setOnClickListener {
            binding.ivChoice1.visibility = View.GONE
            binding.ivChoice2.visibility = View.GONE
            binding.ivChoice3.visibility = View.VISIBLE
            binding.ivChoice4.visibility = View.GONE
            code.onNext(3)
        }

        binding.tvChoice4.setOnClickListener {
            binding.ivChoice1.visibility = View.GONE
            binding.ivChoice2.visibility = View.GONE
            binding.ivChoice3.visibility = View.GONE
            binding.ivChoice4.visibility = View.VISIBLE
            code.onNext(4)
        }

        // A value of 0 means no choice has been tapped in this view; the lambdas below capture
        // this variable.
        var selected = 0

        // With no preselection, Yes starts disabled; the subscribers only react to later taps, so
        // this sets the first state directly.
        if (anySelected == 0){
            binding.btnYes.isEnabled = false
            binding.btnYes.setBackgroundResource(R.drawable.button_primary_inactive)
        }
        // Subscribed before the map below, so selected already holds the new number when the
        // button state is computed.
        code.subscribe{selected = it}
        // Taps emit only 1 to 4, so this yields false after any tap and Yes becomes enabled with
        // the default background; for example, tapping choice 3 sets selected to 3 and enables
        // Yes.
        code.map {
            it == 0 || (selected == 0 && anySelected == 0)
        }.subscribe {
            if (it){
                binding.btnYes.isEnabled = false
                binding.btnYes.setBackgroundResource(R.drawable.button_primary_inactive)
            } else {
                binding.btnYes.isEnabled = true
                binding.btnYes.setBackgroundResource(R.drawable.button_primary_default)
            }
        }

        binding.btnYes.setOnClickListener {
            // A tap wins over the preselection: with anySelected 2 and no tap, onYes gets 2; after
            // tapping choice 4, it gets 4.
            val i = if (selected != 0) selected else anySelected
            listener.onYes(i)
        }

        binding.btnCancel.setOnClickListener {
            listener.onCancel()
        }

        return binding.root
    }

    /**
     * Both known usedBy values put the text, icon and view of choices 1 and 4 into the Group and
     * hide it, so with usedBy 21 only choices 2 and 3 remain. Any other value leaves all four as
     * laid out.
     */
    private fun setHiddenChoice(binding: DialogBottomSortBinding) {
        when (usedBy){
            USED_BY_TRACE_DRIVER -> {
                binding.choiceGroupHidden.referencedIds =
                    intArrayOf(R.id.tv_choice_1, R.id.iv_choice_1, R.id.v_choice_1, R.id.tv_choice_4, R.id.iv_choice_4, R.id.v_choice_4)
                binding.choiceGroupHidden.visibility = View.GONE
            }
            USED_BY_VALIDATE_ID -> {
                binding.choiceGroupHidden.referencedIds =
                    intArrayOf(R.id.tv_choice_1, R.id.iv_choice_1, R.id.v_choice_1, R.id.tv_choice_4, R.id.iv_choice_4, R.id.v_choice_4)
                binding.choiceGroupHidden.visibility = View.GONE
            }
        }
    }

    interface OnClickListener {
        fun onYes(choice: Int)
        fun onCancel()
    }

    /**
     * These are private, so callers pass the raw ints 1 or 21 as usedBy.
     */
    companion object{
        private const val USED_BY_VALIDATE_ID = 1
        private const val USED_BY_TRACE_DRIVER = 21
    }
}
