/*
 * A manual test screen for the custom bottom sheet dialog and a switch. Each button builds a
 * CustomBottomSheetDialog of BASIC type, with its own mix of content layout, title, title image
 * and action buttons, and then passes it to the view model's showBottomSheetDialog. All setup on
 * the dialog is done before that call. Work that needs the dialog's views goes into a bind
 * listener, which is given the BottomSheetDialog.
 */
package net.sytador.qpost.message.ui

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.sytador.qpost.R
import net.sytador.qpost.databinding.UiComponentTestBinding
import net.sytador.qpost.ui.dialog.CustomBottomSheetDialog
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.util.ToastUtil
import net.sytador.qpost.view.CommonBindingComponent
import net.sytador.qpost.view.ViewModelActivity
import net.sytador.qpost.viewmodel.TempViewModel

class ComponentTestActivity : ViewModelActivity() {

    /**
     * The base class gets TempViewModel here, and onCreate later casts viewModel to that type, so
     * the two must match or the cast throws ClassCastException.
     */
    override fun createViewModel() {
        createViewModel(TempViewModel::class.java)
    }

    override fun createDataBindingComponent() {
        createDataBindingComponent(CommonBindingComponent())
    }

    override fun onCreate() {

        // The cast works only because ui_component_test is inflated with data binding into
        // UiComponentTestBinding; pointing this call at another layout would make the cast fail.
        val binding = setContentLayout(R.layout.ui_component_test) as UiComponentTestBinding
        binding.viewModel = viewModel as TempViewModel

        binding.closeBtn.setOnClickListener {
            finish()
        }

        // Simplest case: a content layout with no title and no buttons.
        binding.noTitleBottomSheet.setOnClickListener {
            val bottomSheetDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
            bottomSheetDialog.addContentsView(R.layout.ui_bottom_sheet_default_contents3)
            bottomSheetDialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
                override fun bind(bottomSheetDialog: BottomSheetDialog) {
                    // The !! throws NullPointerException if the content layout has no root_view.
                    // The parent of that view is passed to BottomSheetBehavior.from, which throws
                    // IllegalArgumentException when the parent's layout params carry no
                    // BottomSheetBehavior.
                    val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.root_view)!!.parent as View
                    BottomSheetBehavior.from(bottomSheet)
                }
            })
            // The dialog is fully configured at this point; nothing is added to it after this
            // call.
            viewModel.showBottomSheetDialog(bottomSheetDialog)
        }

        // Same as the case above, plus a localized title from MultilangUtil.
        binding.titleBottomSheet.setOnClickListener {
            val bottomSheetDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
            bottomSheetDialog.addContentsView(R.layout.ui_bottom_sheet_default_contents3)
            bottomSheetDialog.setTitle(MultilangUtil.getMultiLang(R.string.font_size))
            bottomSheetDialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
                override fun bind(bottomSheetDialog: BottomSheetDialog) {
                    val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.root_view)!!.parent as View
                    BottomSheetBehavior.from(bottomSheet)
                }
            })
            viewModel.showBottomSheetDialog(bottomSheetDialog)
        }
        // Adds a title image, given as an image URL, to the titled case.
        binding.titleImgBottomSheet.setOnClickListener {
            val bottomSheetDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
            bottomSheetDialog.addContentsView(R.layout.ui_bottom_sheet_default_contents3)
            bottomSheetDialog.setTitle("아이유")
            bottomSheetDialog.setTitleImage("https://img6.yna.co.kr/photo/cms/2019/05/02/02/PCM20190502000402370_P4.jpg")
            bottomSheetDialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
                override fun bind(bottomSheetDialog: BottomSheetDialog) {
                    val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.root_view)!!.parent as View
                    BottomSheetBehavior.from(bottomSheet)
                }
            })
            viewModel.showBottomSheetDialog(bottomSheetDialog)
        }

        // Full case with title, title image, content layout and three action buttons together.
        binding.titleCustomBottomSheet3.setOnClickListener {
            val bottomSheetDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
            bottomSheetDialog.setTitle("아이유")
            bottomSheetDialog.setTitleImage("https://img6.yna.co.kr/photo/cms/2019/05/02/02/PCM20190502000402370_P4.jpg")
            bottomSheetDialog.addContentsView(R.layout.ui_bottom_sheet_default_contents3)
            // Each ButtonView takes a label, a text color resolved from resources through
            // ContextCompat with baseContext, and a click listener that shows a centered toast.
            bottomSheetDialog.addButton(CustomBottomSheetDialog.ButtonView("부가 액션 버튼1", ContextCompat.getColor(baseContext, R.color.color_303030),
                    View.OnClickListener {
                        ToastUtil.showToastCenter("부가 액션 버튼1")
                    }))
            bottomSheetDialog.addButton(CustomBottomSheetDialog.ButtonView("부가 액션 버튼1", ContextCompat.getColor(baseContext, R.color.color_303030),
                    View.OnClickListener {
                        ToastUtil.showToastCenter("부가 액션 버튼2")
                    }))
            bottomSheetDialog.addButton(CustomBottomSheetDialog.ButtonView("부가 액션 버튼3", ContextCompat.getColor(baseContext, R.color.color_303030),
                    View.OnClickListener {
                        ToastUtil.showToastCenter("부가 액션 버튼3")
                    }))
            bottomSheetDialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
                override fun bind(bottomSheetDialog: BottomSheetDialog) {
                    val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.root_view)!!.parent as View
                    BottomSheetBehavior.from(bottomSheet)
                }
            })
            viewModel.showBottomSheetDialog(bottomSheetDialog)
        }

        // Buttons only, with no content layout or title, to show the dialog without a body.
        binding.noContentsBottomSheet.setOnClickListener {
            val bottomSheetDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
            bottomSheetDialog.addButton(CustomBottomSheetDialog.ButtonView("부가 액션 버튼1", ContextCompat.getColor(baseContext, R.color.color_303030),
                    View.OnClickListener {
                        ToastUtil.showToastCenter("부가 액션 버튼1")
                    }))
            bottomSheetDialog.addButton(CustomBottomSheetDialog.ButtonView("부가 액션 버튼1", ContextCompat.getColor(baseContext, R.color.color_303030),
                    View.OnClickListener {
                        ToastUtil.showToastCenter("부가 액션 버튼2")
                    }))
            bottomSheetDialog.addButton(CustomBottomSheetDialog.ButtonView("부가 액션 버튼3", ContextCompat.getColor(baseContext, R.color.color_303030),
                    View.OnClickListener {
                        ToastUtil.showToastCenter("부가 액션 버튼3")
                    }))
            bottomSheetDialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
                override fun bind(bottomSheetDialog: BottomSheetDialog) {
                    val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.root_view)!!.parent as View
                    BottomSheetBehavior.from(bottomSheet)
                }
            })
            viewModel.showBottomSheetDialog(bottomSheetDialog)
        }

        // Only shows a toast for each state change; the checked state is not saved anywhere.
        binding.switch5.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                ToastUtil.showToastCenter("ON")
            } else {
                ToastUtil.showToastCenter("OFF")
            }
        }

        // Uses a different content layout, so the bind listener looks up upgrade_btn in it. The !!
        // throws NullPointerException if that layout has no such view, and the click listener set
        // on it does nothing.
        binding.userModeTest1.setOnClickListener {
            val bottomSheetDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
            bottomSheetDialog.addContentsView(R.layout.curator_upgrade_bottom_sheet_layer)
            bottomSheetDialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
                override fun bind(bottomSheetDialog: BottomSheetDialog) {
                    val upgradeButton = bottomSheetDialog.findViewById<View>(R.id.upgrade_btn)
                    upgradeButton!!.setOnClickListener { }
                }
            })
            viewModel.showBottomSheetDialog(bottomSheetDialog)
        }

        // The bind listener is empty, so the sheet only shows its layout and wires no views.
        binding.userModeTest2.setOnClickListener {
            val bottomSheetDialog = CustomBottomSheetDialog(CustomBottomSheetDialog.BottomSheepType.BASIC, null)
            bottomSheetDialog.addContentsView(R.layout.curator_qualification_info_sheet_layer)
            bottomSheetDialog.setBindListener(object : CustomBottomSheetDialog.BindListener {
                override fun bind(bottomSheetDialog: BottomSheetDialog) {}
            })
            viewModel.showBottomSheetDialog(bottomSheetDialog)
        }
    }

    /**
     * Does the same as the closeBtn click listener: it finishes the activity.
     */
    fun closeBtnClick(v: View) {
        finish()
    }


}
