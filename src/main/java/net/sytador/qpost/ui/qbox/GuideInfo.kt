package net.sytador.qpost.ui.qbox

import java.io.Serializable
import java.util.ArrayList

import net.sytador.qpost.data.JsonModel

/**
 * The app guide the server gives GuideActivity: a background image and one page per entry of
 * nationLists, each page in every language the screen offers. The reply wraps the guide in data.
 */
class GuideInfo : JsonModel(), Serializable {

    var data: GuideInfo? = null

    var backgroundImage: String? = null

    var nationLists: ArrayList<NationGuide> = ArrayList()

    /** One guide page in each language. */
    class NationGuide : Serializable {
        var zhhkGuideData = GuideData()
        var zhGuideData = GuideData()
        var jaGuideData = GuideData()
        var koGuideData = GuideData()
        var idGuideData = GuideData()
        var viGuideData = GuideData()
        var thGuideData = GuideData()
        var ruGuideData = GuideData()
        var esGuideData = GuideData()
        var enGuideData = GuideData()
    }

    /** A page's image, title and text in one language. */
    class GuideData : Serializable {
        var image: String? = null
        var title: String? = null
        var desc: String? = null
    }
}
