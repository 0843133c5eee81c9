/*
 * Notice view telling the user a regional service has ended, with a button leading to another
 * site. Every constructor inflates the layout through data binding and keeps its root view.
 * setNationString then fills the title, detail and button texts from localized format strings and
 * attaches the click handler. It must be called after construction for any text to appear.
 */
package net.sytador.qpost.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import net.sytador.qpost.R
import net.sytador.qpost.util.MultilangUtil
import net.sytador.qpost.view.CommonBindingComponent

class EndServiceNationLayout : RelativeLayout {

    /**
     * Binding for the notice layout attached to this view; it is non-null once init has run.
     */
    var binding: ViewDataBinding? = null
    lateinit var root: View

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context, attrs, defStyleAttr
    ) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
            context, attrs, defStyleAttr, defStyleRes
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    /**
     * Inflation attaches the layout to this view. executePendingBindings applies the bindings
     * immediately rather than on the next frame.
     */
    fun init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.end_service_noti_layout, this, true,
                CommonBindingComponent()
        )
        root = binding!!.root
        binding!!.executePendingBindings()
    }

    /**
     * The brand is chosen by origin nation code: HK, CN, or a default for anything else. The site
     * is chosen by service nation. Both values are substituted into the format strings.
     */
    fun setNationString(orgNation: String, serviceNation: String, setOnClickListener: OnClickListener) {
        val brand: String = when (orgNation) {
            "HK" -> "Qoo10.HK"
            "CN" -> "Qoo10.CN"
            else -> "Qoobe"
        }
        var site = "Qoo10.com"
        // Codes other than MY, ID or SG keep the default site.
        when (serviceNation) {
            "MY" -> site = "Qoo10.my"
            "ID" -> site = "Qoo10.id"
            "SG" -> site = "Qoo10.sg"
        }

        root.findViewById<TextView>(R.id.service_noti_title).text = String.format(
                MultilangUtil.getMultiLang(R.string.end_service_title),
                brand,
                MultilangUtil.getMultiLang(R.string.app_name)
        )

        root.findViewById<TextView>(R.id.service_noti_detail).text = String.format(
                MultilangUtil.getMultiLang(R.string.end_service_detail),
                brand,
                site,
                MultilangUtil.getMultiLang(R.string.app_name)
        )

        root.findViewById<TextView>(R.id.service_btn).text = String.format(
                MultilangUtil.getMultiLang(R.string.end_service_btn),
                site
        )
        // A click hides this notice first, then forwards the click to the caller's listener with
        // this view as the source.
        root.findViewById<TextView>(R.id.service_btn).setOnClickListener {
            visibility = GONE
            setOnClickListener.onClick(this@EndServiceNationLayout)
        }
    }
}
