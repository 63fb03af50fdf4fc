/*
 * Shows a bottom sheet where the user picks a school category, a grade and, for one category, a
 * major, then hands those choices to a listener supplied by the caller. Each tap stores the tapped
 * button's label in a field and repaints that button's group, so only the tapped button gets the
 * filled background and the others get the bordered one. Choosing a category runs setClass, which
 * resets the grade, relabels and shows three or six grade buttons, and decides whether the major
 * list and hasMajor apply. Yes passes the four fields as they stand, and setListener must be
 * called before Yes or Cancel is tapped.
 */
package mam.reader.ilibrary.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import mam.reader.bilibrary.R
import mam.reader.ilibrary.databinding.DialogBottomProfileCompletedBinding

class BottomSheetProfileCompleted: BottomSheetDialogFragment() {

    /**
     * Because this is lateinit, tapping Yes or Cancel before setListener has been called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnClickListener
    fun setListener(listener: OnClickListener) { this.listener = listener }
    /**
     * Holds the text of the tapped category button. It stays empty until a category is tapped, and
     * Yes sends it as it is.
     */
    private var schoolCategory: String = ""
    /**
     * A value of 0 means no grade is chosen. It starts at 0, and setClass writes 0 back on every
     * category change.
     */
    private var gradeLevel: Int = 0
    /**
     * This is never cleared when the category changes. A major picked under SMA stays here after
     * switching to another category, and Yes still sends it alongside hasMajor.
     */
    private var major: String = ""
    /**
     * Only setClass writes this. It is true for SMA, false for SD, SMP and SMK, and left unchanged
     * for any other label.
     */
    private var hasMajor: Boolean = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is a local, not a field. The click lambdas capture it, and setClass receives
        // it as an argument.
        val binding = DialogBottomProfileCompletedBinding.inflate(inflater, container, false)
        binding.apply {
            btnFirstSchoolCategory.setOnClickListener {
                // setClass matches this text against SD, SMP, SMA and SMK. Any other label leaves
                // the major list and hasMajor as they were, but still relabels the grades to 10 to
                // 12.
                schoolCategory = btnFirstSchoolCategory.text.toString()
                // Relabels and shows or hides the grade buttons for the chosen category.
                // It also clears gradeLevel and the highlighted grade button, so a grade must be
                // picked again for the new category.
                setClass(binding, schoolCategory)
                // The tapped button gets the filled drawable and the other three get the bordered
                // one. Each of the four category handlers follows the same pattern.
                btnFirstSchoolCategory.setBackgroundResource(R.drawable.button_primary_round)
                btnSecondSchoolCategory.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnThirdSchoolCategory.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnFourthSchoolCategory.setBackgroundResource(R.drawable.button_primary_round_with_border)
            }
            btnSecondSchoolCategory.setOnClickListener {
                schoolCategory = btnSecondSchoolCategory.text.toString()
                setClass(binding, schoolCategory)
                btnFirstSchoolCategory.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnSecondSchoolCategory.setBackgroundResource(R.drawable.button_primary_round)
                btnThirdSchoolCategory.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnFourthSchoolCategory.setBackgroundResource(R.drawable.button_primary_round_with_border)
            }
            btnThirdSchoolCategory.setOnClickListener {
                schoolCategory = btnThirdSchoolCategory.text.toString()
                setClass(binding, schoolCategory)
                btnFirstSchoolCategory.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnSecondSchoolCategory.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnThirdSchoolCategory.setBackgroundResource(R.drawable.button_primary_round)
                btnFourthSchoolCategory.setBackgroundResource(R.drawable.button_primary_round_with_border)
            }
            btnFourthSchoolCategory.setOnClickListener {
                schoolCategory = btnFourthSchoolCategory.text.toString()
                setClass(binding, schoolCategory)
                btnFirstSchoolCategory.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnSecondSchoolCategory.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnThirdSchoolCategory.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnFourthSchoolCategory.setBackgroundResource(R.drawable.button_primary_round)
            }
            // The grade number is taken from the digits in the button label
            btnFirstGradeLevel.setOnClickListener {
                val grade = btnFirstGradeLevel.text.toString()
                // All digits in the label are joined, so the label must contain the grade's digits
                // and no others. For example, a label built from 11 yields 11. A label with no
                // digits makes toInt throw NumberFormatException.
                gradeLevel = grade.filter { char -> char.isDigit() }.toInt()
                btnFirstGradeLevel.setBackgroundResource(R.drawable.button_primary_round)
                btnSecondGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnThirdGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnFourthGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnFifthGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnSixthGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
            }
            btnSecondGradeLevel.setOnClickListener {
                val grade = btnSecondGradeLevel.text.toString()
                gradeLevel = grade.filter { char -> char.isDigit() }.toInt()
                btnFirstGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnSecondGradeLevel.setBackgroundResource(R.drawable.button_primary_round)
                btnThirdGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnFourthGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnFifthGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnSixthGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
            }
            btnThirdGradeLevel.setOnClickListener {
                val grade = btnThirdGradeLevel.text.toString()
                gradeLevel = grade.filter { char -> char.isDigit() }.toInt()
                btnFirstGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnSecondGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnThirdGradeLevel.setBackgroundResource(R.drawable.button_primary_round)
                btnFourthGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnFifthGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnSixthGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
            }
            btnFourthGradeLevel.setOnClickListener {
                val grade = btnFourthGradeLevel.text.toString()
                gradeLevel = grade.filter { char -> char.isDigit() }.toInt()
                btnFirstGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnSecondGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnThirdGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnFourthGradeLevel.setBackgroundResource(R.drawable.button_primary_round)
                btnFifthGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnSixthGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
            }
            btnFifthGradeLevel.setOnClickListener {
                val grade = btnFifthGradeLevel.text.toString()
                gradeLevel = grade.filter { char -> char.isDigit() }.toInt()
                btnFirstGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnSecondGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnThirdGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnFourthGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnFifthGradeLevel.setBackgroundResource(R.drawable.button_primary_round)
                btnSixthGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
            }
            btnSixthGradeLevel.setOnClickListener {
                val grade = btnSixthGradeLevel.text.toString()
                gradeLevel = grade.filter { char -> char.isDigit() }.toInt()
                btnFirstGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnSecondGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnThirdGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnFourthGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnFifthGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnSixthGradeLevel.setBackgroundResource(R.drawable.button_primary_round)
            }
            btnFirstMajor.setOnClickListener {
                // The major is stored as raw label text with no parsing. setClass shows these
                // buttons only for SMA.
                major = btnFirstMajor.text.toString()
                btnFirstMajor.setBackgroundResource(R.drawable.button_primary_round)
                btnSecondMajor.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnThirdMajor.setBackgroundResource(R.drawable.button_primary_round_with_border)
            }
            btnSecondMajor.setOnClickListener {
                major = btnSecondMajor.text.toString()
                btnFirstMajor.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnSecondMajor.setBackgroundResource(R.drawable.button_primary_round)
                btnThirdMajor.setBackgroundResource(R.drawable.button_primary_round_with_border)
            }
            btnThirdMajor.setOnClickListener {
                major = btnThirdMajor.text.toString()
                btnFirstMajor.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnSecondMajor.setBackgroundResource(R.drawable.button_primary_round_with_border)
                btnThirdMajor.setBackgroundResource(R.drawable.button_primary_round)
            }
            btnYes.setOnClickListener {
                // Sends the fields without checking them. gradeLevel can be 0 and schoolCategory
                // or major can be empty if nothing was picked. Nothing here dismisses the sheet.
                listener.onYes(schoolCategory, gradeLevel, major, hasMajor )
            }
            btnCancel.setOnClickListener {
                // Like Yes, this only notifies the listener. It does not dismiss the sheet.
                listener.onCancel()
            }
        }
        return binding.root
    }

    /**
     * Reconfigures the grade buttons and major section for a category label. The grade handlers
     * then read the labels set here back into gradeLevel.
     */
    private fun setClass(binding: DialogBottomProfileCompletedBinding, category: String) {
        // The reset and the repaint of all six buttons to bordered go together. Without them, a
        // highlight or stored grade from the previous category would remain while its label
        // changes underneath.
        gradeLevel = 0
        binding.apply {
            btnFirstGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
            btnSecondGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
            btnThirdGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
            btnFourthGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
            btnFifthGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
            btnSixthGradeLevel.setBackgroundResource(R.drawable.button_primary_round_with_border)
        }
        // SD shows six buttons labelled 1 to 6, and SMP shows three labelled 7 to 9. SMA and SMK
        // only set the major section here, and their grade buttons are handled by the block after
        // this when.
        when(category) {
            "SD" -> {
                binding.apply {
                    // SD must re-show buttons four to six, because every other category path hides
                    // them.
                    btnFourthGradeLevel.visibility = View.VISIBLE
                    btnFifthGradeLevel.visibility = View.VISIBLE
                    btnSixthGradeLevel.visibility = View.VISIBLE
                    tvChooseMajor.visibility = View.GONE
                    llMajorList.visibility = View.GONE
                    // resources is the Fragment's. label_grade_class is formatted with the grade
                    // number, and that number is what the grade handlers later extract as digits.
                    btnFirstGradeLevel.text = resources.getString(R.string.label_grade_class, 1)
                    btnSecondGradeLevel.text = resources.getString(R.string.label_grade_class, 2)
                    btnThirdGradeLevel.text = resources.getString(R.string.label_grade_class, 3)
                    btnFourthGradeLevel.text = resources.getString(R.string.label_grade_class, 4)
                    btnFifthGradeLevel.text = resources.getString(R.string.label_grade_class, 5)
                    btnSixthGradeLevel.text = resources.getString(R.string.label_grade_class, 6)
                    hasMajor = false
                }
            }
            "SMP" -> {
                binding.apply {
                    tvChooseMajor.visibility = View.GONE
                    llMajorList.visibility = View.GONE
                    // Buttons four to six keep their SD labels while hidden, but they cannot be
                    // tapped while GONE.
                    btnFourthGradeLevel.visibility = View.GONE
                    btnFifthGradeLevel.visibility = View.GONE
                    btnSixthGradeLevel.visibility = View.GONE
                    btnFirstGradeLevel.text = resources.getString(R.string.label_grade_class, 7)
                    btnSecondGradeLevel.text = resources.getString(R.string.label_grade_class, 8)
                    btnThirdGradeLevel.text = resources.getString(R.string.label_grade_class, 9)
                    hasMajor = false
                }
            }
            "SMA" -> {
                binding.apply {
                    // SMA is the only case that shows the major list, so it is the only one where
                    // a major tap can happen after the category is set.
                    tvChooseMajor.visibility = View.VISIBLE
                    llMajorList.visibility = View.VISIBLE
                    hasMajor = true
                }
            }
            "SMK" -> {
                binding.apply {
                    // SMK hides the major section like SD and SMP, so a major chosen under SMA
                    // stays stored but hidden.
                    tvChooseMajor.visibility = View.GONE
                    llMajorList.visibility = View.GONE
                    hasMajor = false
                }
            }
            else -> {
            }
        }
        // Every category other than SD and SMP shows grades 10 to 12
        if (category != "SD" && category != "SMP") {
            // The when branches for SMA and SMK do not hide buttons four to six, so this block
            // does it. Switching from SD to SMA, for example, shows the major list in the when
            // branch, then hides buttons four to six and relabels buttons one to three to 10, 11
            // and 12.
            binding.apply {
                btnFourthGradeLevel.visibility = View.GONE
                btnFifthGradeLevel.visibility = View.GONE
                btnSixthGradeLevel.visibility = View.GONE
                btnFirstGradeLevel.text = resources.getString(R.string.label_grade_class, 10)
                btnSecondGradeLevel.text = resources.getString(R.string.label_grade_class, 11)
                btnThirdGradeLevel.text = resources.getString(R.string.label_grade_class, 12)
            }
        }
    }

    /**
     * The host implements this interface and registers it through setListener. Its methods are
     * called only from the Yes and Cancel buttons.
     */
    interface OnClickListener {
        /**
         * hasMajor tells the receiver whether major applies to the chosen category, because major
         * may still hold an earlier choice.
         */
        fun onYes(schoolCategory: String, gradeLevel: Int, major: String, hasMajor: Boolean)
        fun onCancel()
    }
}
