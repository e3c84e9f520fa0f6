/*
 * Binds one section of common signs: a header tinted by the school theme, an icon and the
 * section's items as one bulleted text block.
 */
package com.evroto.collegewellnessprogram.bindable

import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import com.evroto.collegewellnessprogram.R
import com.evroto.collegewellnessprogram.databinding.CommonSignSectionItemBinding
import com.evroto.collegewellnessprogram.models.commonsigns.CommonSignSection
import com.evroto.collegewellnessprogram.util.bullet
import com.evroto.collegewellnessprogram.util.getSchoolTheme
import com.xwray.groupie.databinding.BindableItem

class CommonSignSectionListItem(
    private val iconRes: Int,
    private val mSection: CommonSignSection
) : BindableItem<CommonSignSectionItemBinding>() {

    override fun getLayout(): Int = R.layout.common_sign_section_item

    /**
     * Theme colors are applied on every bind, so a recycled view picks up the current theme. A
     * null theme or null color keeps the layout's look.
     */
    override fun bind(viewBinding: CommonSignSectionItemBinding, position: Int) {
        viewBinding.section = mSection

        getSchoolTheme()?.let {
            it.primary?.let { primary ->
                viewBinding.sectionHeader.background = ColorDrawable(primary)
            }
            it.textColor?.let { color ->
                viewBinding.textTitle.setTextColor(color)
            }
        }
        viewBinding.icon.setImageResource(iconRes)

        // Every item value is appended with its own newline and bullet span, so the block ends
        // with a trailing line break. An empty item list leaves the text empty. SpannedString
        // freezes the builder's result before it is handed to the view.
        viewBinding.section?.let {
            viewBinding.textItems.text = SpannedString(SpannableStringBuilder().apply {
                it.items.forEach { item ->
                    this.append(SpannableString("${item.value}\n").bullet(24))
                }
            })
        }
    }
}
