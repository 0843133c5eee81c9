package net.sytador.qpost.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in (not the real service): the API methods of the web side (issue 28): product search
 * (suggestions, popular words, the goods a member viewed), a seller's price for a buyer in a chat
 * (delivery options, the bargain and its booking number) and the member's mamemons, which are only
 * bought on the site's purchase page and so are never owned here (billing stays unpaid). Goods are
 * put in by whoever runs the stand-in, as members are ({@link StandInStore#addGoods}).
 */
final class WebApi {

    private WebApi() {
    }

    /** The site's search page for a word, as SearchActivity opens it. */
    private static final String SEARCH_PAGE = "/gmkt.inc/Mobile/live/livesearch.aspx?keyword=";

    static void addTo(ApiStandIn api, StandInStore store) {
        // AutoCompleteWordInfo: data.search_word_list of the goods names that contain the typed word.
        api.answer("GetAutoCompleteWords", r -> {
            String word = r.get("keyword").trim();
            if (word.isEmpty()) return ApiStandIn.fail(ApiStandIn.RESULT_NO_DATA, "no keyword");
            JsonArray words = new JsonArray();
            for (StandInStore.Goods g : store.goodsNamed(word)) {
                JsonObject w = new JsonObject();
                w.addProperty("search_word", g.name);
                w.addProperty("url", SEARCH_PAGE + URLEncoder.encode(g.name, StandardCharsets.UTF_8));
                words.add(w);
            }
            JsonObject data = new JsonObject();
            data.add("search_word_list", words);
            return ApiStandIn.ok(data);
        });
        // SearchLayerItemsInfo: the goods the member viewed (gd_no, colon-separated), each counted as a
        // view, and the names of the most viewed goods as the popular words.
        api.answer("GetSearchLayerItems", r -> {
            JsonArray viewed = new JsonArray();
            for (String gdNo : r.get("gd_no").split(":")) {
                StandInStore.Goods g = store.findGoods(gdNo.trim());
                if (g == null) continue;
                synchronized (store) {
                    g.views++;
                }
                JsonObject item = new JsonObject();
                item.addProperty("gd_no", g.gdNo);
                item.addProperty("gd_nm", g.name);
                item.addProperty("price", g.price);
                item.addProperty("img_path", "");
                item.addProperty("url", "/g/" + g.gdNo);
                viewed.add(item);
            }
            JsonArray popular = new JsonArray();
            for (StandInStore.Goods g : store.goodsNamed("")) {
                if (g.views == 0 || popular.size() >= 10) break;
                JsonObject k = new JsonObject();
                k.addProperty("popular_keyword_name", g.name);
                k.addProperty("popular_keyword_url", SEARCH_PAGE + URLEncoder.encode(g.name, StandardCharsets.UTF_8));
                popular.add(k);
            }
            JsonObject data = new JsonObject();
            data.add("popular_keyword_list", popular);
            data.add("shopping_tweet_list", new JsonArray());
            data.add("view_item_list", viewed);
            return ApiStandIn.ok(data);
        });
        // PaymentDeliveryInfo entries: the goods' delivery options.
        api.answer("GetDealGoodsDeliveryInfo", r -> {
            StandInStore.Goods g = store.findGoods(r.get("gd_no"));
            if (g == null) return ApiStandIn.fail(ApiStandIn.RESULT_NO_DATA, "no such goods");
            JsonArray list = new JsonArray();
            for (String[] d : g.deliveries) {
                JsonObject o = new JsonObject();
                o.addProperty("delivery_code", d[0]);
                o.addProperty("delivery_text", d[1]);
                o.addProperty("delivery_fee", d[2]);
                o.addProperty("delivery_type", d[3]);
                list.add(o);
            }
            return ApiStandIn.ok(list);
        });
        // The seller (the caller) sets a price on their goods for a buyer; a new bargain gets a booking number.
        api.answer("SetQpayDealPrice2", r -> {
            if (r.member == null) return ApiStandIn.notSignedIn();
            StandInStore.Goods g = store.findGoods(r.get("gd_no"));
            if (g == null) return ApiStandIn.fail(ApiStandIn.RESULT_NO_DATA, "no such goods");
            if (g.seller != r.member) return ApiStandIn.fail(ApiStandIn.RESULT_NOT_MATCH, "only the seller sets the price");
            if (ApiStandIn.number(r.get("deal_price").split("\\.")[0]) <= 0) return ApiStandIn.fail(ApiStandIn.RESULT_NOT_MATCH, "no price");
            StandInStore.Deal d = store.findDeal(r.get("booking_no"));
            if (d == null) {
                d = store.addDeal(g, r.member, r.get("buyer_veldaren_cust_no"), r.get("deal_price"), r.get("delivery_code"), r.get("comment"));
            } else {
                synchronized (store) {
                    d.dealPrice = r.get("deal_price");
                    d.deliveryCode = r.get("delivery_code");
                    d.comment = r.get("comment");
                }
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("booking_no", d.bookingNo);
            return ApiStandIn.ok(ApiStandIn.array(entry));
        });
        // MamemonInfo lists: the member's mamemons, of which none are owned (the purchase page stays unpaid).
        api.answer("GetMyMamemonInfo", r -> r.member == null ? ApiStandIn.notSignedIn() : ApiStandIn.ok(new JsonArray()));
        api.answer("GetMyEventMamemonInfo", r -> r.member == null ? ApiStandIn.notSignedIn() : ApiStandIn.ok(new JsonArray()));
    }
}
