/*
 * Maps string keys from elsewhere in the app onto Android drawable resource ids, so callers can
 * pick an image for a maneuver, a lane or a two-letter flag code without touching resources
 * directly. Three HashMaps are built once during class initialization by the private create
 * methods, and are only read afterward through the two lookup methods. getHudManeuverIconId
 * searches the maneuver table first, then the flag table, and ends on a fixed default id, so it
 * always returns some drawable. getLaneDrawableInfo has no fallback and returns null for an
 * unknown key.
 */
package com.draravex.icon;

import com.draravex.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Declared abstract while holding only static members, so it cannot be created with new, and every
 * use goes through the static tables and methods.
 */
public abstract class IconUtils {

    /**
     * Immutable record of one lane image: the drawable id plus three float measurements that
     * travel with it. All fields are final and set only in the constructor, so a shared instance
     * from lanesIconId cannot be altered by a caller. In every entry of createLanesMap, kLeft plus
     * kRight equals iconWidth minus 3: for example, 12 gives 0 + 9, 16 gives 13 + 0, and 7 gives 2
     * + 2.
     */
    public static class LaneDrawableInfo {
        /**
         * Drawable resource id from R.drawable, handed back unchanged to whatever loads the image.
         */
        public final int iconId;
        /**
         * Stored exactly as given; no units or scaling are applied here.
         */
        public final float iconWidth;
        /**
         * Zero on one side for every entry except lane_straight, which has 2 on both sides.
         */
        public final float kLeft;
        public final float kRight;

        /**
         * Stores the arguments without any range or consistency check, so a new table entry must
         * keep its own numbers coherent with the rest of the table.
         */
        public LaneDrawableInfo(int iconId, float iconWidth, float kLeft, float kRight) {
            this.iconId = iconId;
            this.iconWidth = iconWidth;
            this.kLeft = kLeft;
            this.kRight = kRight;
        }
    }

    /**
     * Blank final that Java requires to be assigned exactly once. The static block just below does
     * this, and it runs before the later block that fills the maps, because static initializers
     * execute in textual order.
     */
    public static final int DEFAULT_HUD_MANEUVER_ICON_ID;

    static {
        // This is the same resource that createHudManeuverMap stores under "maneuver_cr00", so an
        // unknown key and that key produce the identical icon.
        DEFAULT_HUD_MANEUVER_ICON_ID = R.drawable.maneuver_cr00_hud;
    }

    /**
     * Raw Map: get returns Object, which getLaneDrawableInfo then casts, so a value of another
     * type put here would fail with ClassCastException only at lookup time. The final modifier
     * fixes the reference, not the contents.
     */
    public static final Map lanesIconId; // <String, LaneDrawableInfo>
    /**
     * Values are autoboxed Integer resource ids, which getHudManeuverIconId unboxes on return.
     */
    public static final Map hudManeuverIconId; // <String, Integer>
    /**
     * Keys are two uppercase letters and lookups are case-sensitive, so "de" misses "DE" and falls
     * through to the default in getHudManeuverIconId.
     */
    public static final Map flagsIconId; // <String, Integer>

    /**
     * Builds a fresh HashMap pairing each uppercase two-letter code with the drawable named flag_
     * plus the same letters in lowercase. Insertion order has no effect on lookup. A repeated key
     * would silently replace the earlier value, since HashMap.put overwrites.
     */
    private static Map createFlags() {
        Map map = new HashMap();
        map.put("AB", R.drawable.flag_ab);
        map.put("AD", R.drawable.flag_ad);
        map.put("AE", R.drawable.flag_ae);
        map.put("AF", R.drawable.flag_af);
        map.put("AG", R.drawable.flag_ag);
        map.put("AI", R.drawable.flag_ai);
        map.put("AL", R.drawable.flag_al);
        map.put("AM", R.drawable.flag_am);
        map.put("AO", R.drawable.flag_ao);
        map.put("AQ", R.drawable.flag_aq);
        map.put("AR", R.drawable.flag_ar);
        map.put("AS", R.drawable.flag_as);
        map.put("AT", R.drawable.flag_at);
        map.put("AU", R.drawable.flag_au);
        map.put("AW", R.drawable.flag_aw);
        map.put("AX", R.drawable.flag_ax);
        map.put("AZ", R.drawable.flag_az);
        map.put("BA", R.drawable.flag_ba);
        map.put("BB", R.drawable.flag_bb);
        map.put("BD", R.drawable.flag_bd);
        map.put("BE", R.drawable.flag_be);
        map.put("BF", R.drawable.flag_bf);
        map.put("BG", R.drawable.flag_bg);
        map.put("BH", R.drawable.flag_bh);
        map.put("BI", R.drawable.flag_bi);
        map.put("BJ", R.drawable.flag_bj);
        map.put("BL", R.drawable.flag_bl);
        map.put("BM", R.drawable.flag_bm);
        map.put("BN", R.drawable.flag_bn);
        map.put("BO", R.drawable.flag_bo);
        map.put("BQ", R.drawable.flag_bq);
        map.put("BR", R.drawable.flag_br);
        map.put("BS", R.drawable.flag_bs);
        map.put("BT", R.drawable.flag_bt);
        map.put("BV", R.drawable.flag_bv);
        map.put("BW", R.drawable.flag_bw);
        map.put("BY", R.drawable.flag_by);
        map.put("BZ", R.drawable.flag_bz);
        map.put("CA", R.drawable.flag_ca);
        map.put("CC", R.drawable.flag_cc);
        map.put("CD", R.drawable.flag_cd);
        map.put("CF", R.drawable.flag_cf);
        map.put("CG", R.drawable.flag_cg);
        map.put("CH", R.drawable.flag_ch);
        map.put("CI", R.drawable.flag_ci);
        map.put("CK", R.drawable.flag_ck);
        map.put("CL", R.drawable.flag_cl);
        map.put("CM", R.drawable.flag_cm);
        map.put("CN", R.drawable.flag_cn);
        map.put("CO", R.drawable.flag_co);
        map.put("CR", R.drawable.flag_cr);
        map.put("CU", R.drawable.flag_cu);
        map.put("CV", R.drawable.flag_cv);
        map.put("CW", R.drawable.flag_cw);
        map.put("CX", R.drawable.flag_cx);
        map.put("CY", R.drawable.flag_cy);
        map.put("CZ", R.drawable.flag_cz);
        map.put("DE", R.drawable.flag_de);
        map.put("DJ", R.drawable.flag_dj);
        map.put("DK", R.drawable.flag_dk);
        map.put("DM", R.drawable.flag_dm);
        map.put("DO", R.drawable.flag_do);
        map.put("DZ", R.drawable.flag_dz);
        map.put("EC", R.drawable.flag_ec);
        map.put("EE", R.drawable.flag_ee);
        map.put("EG", R.drawable.flag_eg);
        map.put("EH", R.drawable.flag_eh);
        map.put("ER", R.drawable.flag_er);
        map.put("ES", R.drawable.flag_es);
        map.put("ET", R.drawable.flag_et);
        map.put("FI", R.drawable.flag_fi);
        map.put("FJ", R.drawable.flag_fj);
        map.put("FK", R.drawable.flag_fk);
        map.put("FM", R.drawable.flag_fm);
        map.put("FO", R.drawable.flag_fo);
        map.put("FR", R.drawable.flag_fr);
        map.put("GA", R.drawable.flag_ga);
        map.put("GB", R.drawable.flag_gb);
        map.put("GD", R.drawable.flag_gd);
        map.put("GE", R.drawable.flag_ge);
        map.put("GF", R.drawable.flag_gf);
        map.put("GG", R.drawable.flag_gg);
        map.put("GH", R.drawable.flag_gh);
        map.put("GI", R.drawable.flag_gi);
        map.put("GL", R.drawable.flag_gl);
        map.put("GM", R.drawable.flag_gm);
        map.put("GN", R.drawable.flag_gn);
        map.put("GP", R.drawable.flag_gp);
        map.put("GQ", R.drawable.flag_gq);
        map.put("GR", R.drawable.flag_gr);
        map.put("GS", R.drawable.flag_gs);
        map.put("GT", R.drawable.flag_gt);
        map.put("GU", R.drawable.flag_gu);
        map.put("GW", R.drawable.flag_gw);
        map.put("GY", R.drawable.flag_gy);
        map.put("HK", R.drawable.flag_hk);
        map.put("HM", R.drawable.flag_hm);
        map.put("HN", R.drawable.flag_hn);
        map.put("HR", R.drawable.flag_hr);
        map.put("HT", R.drawable.flag_ht);
        map.put("HU", R.drawable.flag_hu);
        map.put("ID", R.drawable.flag_id);
        map.put("IE", R.drawable.flag_ie);
        map.put("IL", R.drawable.flag_il);
        map.put("IM", R.drawable.flag_im);
        map.put("IN", R.drawable.flag_in);
        map.put("IO", R.drawable.flag_io);
        map.put("IQ", R.drawable.flag_iq);
        map.put("IR", R.drawable.flag_ir);
        map.put("IS", R.drawable.flag_is);
        map.put("IT", R.drawable.flag_it);
        map.put("JE", R.drawable.flag_je);
        map.put("JM", R.drawable.flag_jm);
        map.put("JO", R.drawable.flag_jo);
        map.put("JP", R.drawable.flag_jp);
        map.put("KE", R.drawable.flag_ke);
        map.put("KG", R.drawable.flag_kg);
        map.put("KH", R.drawable.flag_kh);
        map.put("KI", R.drawable.flag_ki);
        map.put("KM", R.drawable.flag_km);
        map.put("KN", R.drawable.flag_kn);
        map.put("KP", R.drawable.flag_kp);
        map.put("KR", R.drawable.flag_kr);
        map.put("KW", R.drawable.flag_kw);
        map.put("KY", R.drawable.flag_ky);
        map.put("KZ", R.drawable.flag_kz);
        map.put("LA", R.drawable.flag_la);
        map.put("LB", R.drawable.flag_lb);
        map.put("LC", R.drawable.flag_lc);
        map.put("LI", R.drawable.flag_li);
        map.put("LK", R.drawable.flag_lk);
        map.put("LR", R.drawable.flag_lr);
        map.put("LS", R.drawable.flag_ls);
        map.put("LT", R.drawable.flag_lt);
        map.put("LU", R.drawable.flag_lu);
        map.put("LV", R.drawable.flag_lv);
        map.put("LY", R.drawable.flag_ly);
        map.put("MA", R.drawable.flag_ma);
        map.put("MC", R.drawable.flag_mc);
        map.put("MD", R.drawable.flag_md);
        map.put("ME", R.drawable.flag_me);
        map.put("MF", R.drawable.flag_mf);
        map.put("MG", R.drawable.flag_mg);
        map.put("MH", R.drawable.flag_mh);
        map.put("MK", R.drawable.flag_mk);
        map.put("ML", R.drawable.flag_ml);
        map.put("MM", R.drawable.flag_mm);
        map.put("MN", R.drawable.flag_mn);
        map.put("MO", R.drawable.flag_mo);
        map.put("MP", R.drawable.flag_mp);
        map.put("MQ", R.drawable.flag_mq);
        map.put("MR", R.drawable.flag_mr);
        map.put("MS", R.drawable.flag_ms);
        map.put("MT", R.drawable.flag_mt);
        map.put("MU", R.drawable.flag_mu);
        map.put("MV", R.drawable.flag_mv);
        map.put("MW", R.drawable.flag_mw);
        map.put("MX", R.drawable.flag_mx);
        map.put("MY", R.drawable.flag_my);
        map.put("MZ", R.drawable.flag_mz);
        map.put("NA", R.drawable.flag_na);
        map.put("NC", R.drawable.flag_nc);
        map.put("NE", R.drawable.flag_ne);
        map.put("NF", R.drawable.flag_nf);
        map.put("NG", R.drawable.flag_ng);
        map.put("NI", R.drawable.flag_ni);
        map.put("NL", R.drawable.flag_nl);
        map.put("NO", R.drawable.flag_no);
        map.put("NP", R.drawable.flag_np);
        map.put("NR", R.drawable.flag_nr);
        map.put("NU", R.drawable.flag_nu);
        map.put("NZ", R.drawable.flag_nz);
        map.put("OM", R.drawable.flag_om);
        map.put("PA", R.drawable.flag_pa);
        map.put("PE", R.drawable.flag_pe);
        map.put("PF", R.drawable.flag_pf);
        map.put("PG", R.drawable.flag_pg);
        map.put("PH", R.drawable.flag_ph);
        map.put("PK", R.drawable.flag_pk);
        map.put("PL", R.drawable.flag_pl);
        map.put("PM", R.drawable.flag_pm);
        map.put("PN", R.drawable.flag_pn);
        map.put("PR", R.drawable.flag_pr);
        map.put("PS", R.drawable.flag_ps);
        map.put("PT", R.drawable.flag_pt);
        map.put("PW", R.drawable.flag_pw);
        map.put("PY", R.drawable.flag_py);
        map.put("QA", R.drawable.flag_qa);
        map.put("RE", R.drawable.flag_re);
        map.put("RO", R.drawable.flag_ro);
        map.put("RS", R.drawable.flag_rs);
        map.put("RU", R.drawable.flag_ru);
        map.put("RW", R.drawable.flag_rw);
        map.put("SA", R.drawable.flag_sa);
        map.put("SB", R.drawable.flag_sb);
        map.put("SC", R.drawable.flag_sc);
        map.put("SD", R.drawable.flag_sd);
        map.put("SE", R.drawable.flag_se);
        map.put("SG", R.drawable.flag_sg);
        map.put("SH", R.drawable.flag_sh);
        map.put("SI", R.drawable.flag_si);
        map.put("SK", R.drawable.flag_sk);
        map.put("SL", R.drawable.flag_sl);
        map.put("SM", R.drawable.flag_sm);
        map.put("SN", R.drawable.flag_sn);
        map.put("SO", R.drawable.flag_so);
        map.put("SR", R.drawable.flag_sr);
        map.put("SS", R.drawable.flag_ss);
        map.put("ST", R.drawable.flag_st);
        map.put("SV", R.drawable.flag_sv);
        map.put("SX", R.drawable.flag_sx);
        map.put("SY", R.drawable.flag_sy);
        map.put("SZ", R.drawable.flag_sz);
        map.put("TC", R.drawable.flag_tc);
        map.put("TD", R.drawable.flag_td);
        map.put("TF", R.drawable.flag_tf);
        map.put("TG", R.drawable.flag_tg);
        map.put("TH", R.drawable.flag_th);
        map.put("TJ", R.drawable.flag_tj);
        map.put("TK", R.drawable.flag_tk);
        map.put("TL", R.drawable.flag_tl);
        map.put("TM", R.drawable.flag_tm);
        map.put("TN", R.drawable.flag_tn);
        map.put("TO", R.drawable.flag_to);
        map.put("TR", R.drawable.flag_tr);
        map.put("TT", R.drawable.flag_tt);
        map.put("TV", R.drawable.flag_tv);
        map.put("TW", R.drawable.flag_tw);
        map.put("TZ", R.drawable.flag_tz);
        map.put("UA", R.drawable.flag_ua);
        map.put("UG", R.drawable.flag_ug);
        map.put("US", R.drawable.flag_us);
        map.put("UY", R.drawable.flag_uy);
        map.put("UZ", R.drawable.flag_uz);
        map.put("VA", R.drawable.flag_va);
        map.put("VC", R.drawable.flag_vc);
        map.put("VE", R.drawable.flag_ve);
        map.put("VG", R.drawable.flag_vg);
        map.put("VI", R.drawable.flag_vi);
        map.put("VN", R.drawable.flag_vn);
        map.put("VU", R.drawable.flag_vu);
        map.put("WF", R.drawable.flag_wf);
        map.put("WS", R.drawable.flag_ws);
        map.put("YE", R.drawable.flag_ye);
        map.put("YT", R.drawable.flag_yt);
        map.put("ZA", R.drawable.flag_za);
        map.put("ZM", R.drawable.flag_zm);
        map.put("ZW", R.drawable.flag_zw);
        return map;
    }

    /**
     * Builds the HUD maneuver table. Most keys are the drawable name without its _hud suffix, so
     * "maneuver_rbl04" yields maneuver_rbl04_hud. The last three entries break that pattern and
     * must be looked up by the exact key shown. None of these keys is two uppercase letters, so
     * none can collide with the flag codes that getHudManeuverIconId checks next.
     */
    private static Map createHudManeuverMap() {
        Map map = new HashMap();
        map.put("maneuver_cr00", R.drawable.maneuver_cr00_hud);
        map.put("maneuver_cr15", R.drawable.maneuver_cr15_hud);
        map.put("maneuver_cr14", R.drawable.maneuver_cr14_hud);
        map.put("maneuver_cr13", R.drawable.maneuver_cr13_hud);
        map.put("maneuver_cr12", R.drawable.maneuver_cr12_hud);
        map.put("maneuver_cr11", R.drawable.maneuver_cr11_hud);
        map.put("maneuver_cr10", R.drawable.maneuver_cr10_hud);
        map.put("maneuver_cr09", R.drawable.maneuver_cr09_hud);
        map.put("maneuver_cr07", R.drawable.maneuver_cr07_hud);
        map.put("maneuver_cr06", R.drawable.maneuver_cr06_hud);
        map.put("maneuver_cr05", R.drawable.maneuver_cr05_hud);
        map.put("maneuver_cr04", R.drawable.maneuver_cr04_hud);
        map.put("maneuver_cr03", R.drawable.maneuver_cr03_hud);
        map.put("maneuver_cr02", R.drawable.maneuver_cr02_hud);
        map.put("maneuver_cr01", R.drawable.maneuver_cr01_hud);
        map.put("maneuver_rbl00", R.drawable.maneuver_rbl00_hud);
        map.put("maneuver_rbl15", R.drawable.maneuver_rbl15_hud);
        map.put("maneuver_rbl14", R.drawable.maneuver_rbl14_hud);
        map.put("maneuver_rbl13", R.drawable.maneuver_rbl13_hud);
        map.put("maneuver_rbl12", R.drawable.maneuver_rbl12_hud);
        map.put("maneuver_rbl11", R.drawable.maneuver_rbl11_hud);
        map.put("maneuver_rbl10", R.drawable.maneuver_rbl10_hud);
        map.put("maneuver_rbl09", R.drawable.maneuver_rbl09_hud);
        map.put("maneuver_rbl08", R.drawable.maneuver_rbl08_hud);
        map.put("maneuver_rbl07", R.drawable.maneuver_rbl07_hud);
        map.put("maneuver_rbl06", R.drawable.maneuver_rbl06_hud);
        map.put("maneuver_rbl05", R.drawable.maneuver_rbl05_hud);
        map.put("maneuver_rbl04", R.drawable.maneuver_rbl04_hud);
        map.put("maneuver_rbl03", R.drawable.maneuver_rbl03_hud);
        map.put("maneuver_rbl02", R.drawable.maneuver_rbl02_hud);
        map.put("maneuver_rbl01", R.drawable.maneuver_rbl01_hud);
        map.put("maneuver_rbr00", R.drawable.maneuver_rbr00_hud);
        map.put("maneuver_rbr15", R.drawable.maneuver_rbr15_hud);
        map.put("maneuver_rbr14", R.drawable.maneuver_rbr14_hud);
        map.put("maneuver_rbr13", R.drawable.maneuver_rbr13_hud);
        // The rbr lines are not in numeric order, which is harmless because a HashMap ignores
        // insertion order. Each key still pairs with the drawable of the same number.
        map.put("maneuver_rbr06", R.drawable.maneuver_rbr06_hud);
        map.put("maneuver_rbr11", R.drawable.maneuver_rbr11_hud);
        map.put("maneuver_rbr12", R.drawable.maneuver_rbr12_hud);
        map.put("maneuver_rbr09", R.drawable.maneuver_rbr09_hud);
        map.put("maneuver_rbr08", R.drawable.maneuver_rbr08_hud);
        map.put("maneuver_rbr07", R.drawable.maneuver_rbr07_hud);
        map.put("maneuver_rbr10", R.drawable.maneuver_rbr10_hud);
        map.put("maneuver_rbr05", R.drawable.maneuver_rbr05_hud);
        map.put("maneuver_rbr04", R.drawable.maneuver_rbr04_hud);
        map.put("maneuver_rbr03", R.drawable.maneuver_rbr03_hud);
        map.put("maneuver_rbr02", R.drawable.maneuver_rbr02_hud);
        map.put("maneuver_rbr01", R.drawable.maneuver_rbr01_hud);
        // The U-turn keys use words instead of numbers but keep the same key-plus-_hud naming as
        // the numbered entries.
        map.put("maneuver_uturnleft", R.drawable.maneuver_uturnleft_hud);
        map.put("maneuver_uturnright", R.drawable.maneuver_uturnright_hud);
        // Here the key and drawable name differ: "route_middle" returns ic_route_middle and
        // "route_finish" returns ic_finish_hud.
        map.put("route_middle", R.drawable.ic_route_middle);
        map.put("route_finish", R.drawable.ic_finish_hud);
        map.put("ic_road_events_vignette", R.drawable.ic_road_events_vignette);
        return map;
    }

    /**
     * Builds the lane table, with one new LaneDrawableInfo per key, each wrapping the drawable of
     * the same name. Entries starting with lane_utr, lane_tr or lane_kr put their nonzero offset
     * in kRight, while lane_utl, lane_tl and lane_kl mirror the same numbers into kLeft. Any key
     * not listed here, including a size suffix not present for a given prefix, makes
     * getLaneDrawableInfo return null.
     */
    private static Map createLanesMap() {
        Map map = new HashMap();
        map.put("lane_utr_main", new LaneDrawableInfo(R.drawable.lane_utr_main, 12.0F, 0.0F, 9.0F));
        map.put("lane_utr_lrg", new LaneDrawableInfo(R.drawable.lane_utr_lrg, 12.0F, 0.0F, 9.0F));
        map.put("lane_utr_md", new LaneDrawableInfo(R.drawable.lane_utr_md, 12.0F, 0.0F, 9.0F));
        map.put("lane_utr_s", new LaneDrawableInfo(R.drawable.lane_utr_s, 12.0F, 0.0F, 9.0F));
        map.put("lane_tr_main", new LaneDrawableInfo(R.drawable.lane_tr_main, 12.0F, 0.0F, 9.0F));
        map.put("lane_tr_lrg", new LaneDrawableInfo(R.drawable.lane_tr_lrg, 12.0F, 0.0F, 9.0F));
        // The md and s sizes of lane_tr, and their lane_tl mirrors, are the only 16-wide entries,
        // with 13 on their nonzero side instead of 9.
        map.put("lane_tr_md", new LaneDrawableInfo(R.drawable.lane_tr_md, 16.0F, 0.0F, 13.0F));
        map.put("lane_tr_s", new LaneDrawableInfo(R.drawable.lane_tr_s, 16.0F, 0.0F, 13.0F));
        map.put("lane_kr_lrg", new LaneDrawableInfo(R.drawable.lane_kr_lrg, 12.0F, 0.0F, 9.0F));
        map.put("lane_kr_md", new LaneDrawableInfo(R.drawable.lane_kr_md, 12.0F, 0.0F, 9.0F));
        // The only symmetric entry and the narrowest, width 7 split as 2 and 2.
        map.put("lane_straight", new LaneDrawableInfo(R.drawable.lane_straight, 7.0F, 2.0F, 2.0F));
        map.put("lane_kl_lrg", new LaneDrawableInfo(R.drawable.lane_kl_lrg, 12.0F, 9.0F, 0.0F));
        map.put("lane_kl_md", new LaneDrawableInfo(R.drawable.lane_kl_md, 12.0F, 9.0F, 0.0F));
        map.put("lane_tl_main", new LaneDrawableInfo(R.drawable.lane_tl_main, 12.0F, 9.0F, 0.0F));
        map.put("lane_tl_lrg", new LaneDrawableInfo(R.drawable.lane_tl_lrg, 12.0F, 9.0F, 0.0F));
        map.put("lane_tl_md", new LaneDrawableInfo(R.drawable.lane_tl_md, 16.0F, 13.0F, 0.0F));
        map.put("lane_tl_s", new LaneDrawableInfo(R.drawable.lane_tl_s, 16.0F, 13.0F, 0.0F));
        map.put("lane_utl_main", new LaneDrawableInfo(R.drawable.lane_utl_main, 12.0F, 9.0F, 0.0F));
        map.put("lane_utl_lrg", new LaneDrawableInfo(R.drawable.lane_utl_lrg, 12.0F, 9.0F, 0.0F));
        map.put("lane_utl_md", new LaneDrawableInfo(R.drawable.lane_utl_md, 12.0F, 9.0F, 0.0F));
        map.put("lane_utl_s", new LaneDrawableInfo(R.drawable.lane_utl_s, 12.0F, 9.0F, 0.0F));
        return map;
    }

    /**
     * Plain lookup with no fallback. It returns the shared LaneDrawableInfo for id, or null when
     * id is absent or null, because HashMap.get returns null for an unmapped key. Callers must
     * check for null before reading fields.
     */
    public static LaneDrawableInfo getLaneDrawableInfo(String id) {
        return (LaneDrawableInfo) lanesIconId.get(id);
    }

    /**
     * Resolves a key in up to three steps and never returns an empty result. For "maneuver_cr05"
     * the first table hits and returns maneuver_cr05_hud. For "FR" the first table misses and the
     * flag table returns flag_fr. For "XX" or null both tables miss and
     * DEFAULT_HUD_MANEUVER_ICON_ID is returned.
     */
    public static int getHudManeuverIconId(String maneuverIconId) {
        Integer id = (Integer) hudManeuverIconId.get(maneuverIconId);
        // The null test must come before the return, since unboxing a null Integer into the int
        // result would throw NullPointerException.
        if (id != null) {
            return id;
        }

        // Reuses the same local and is reached only after the maneuver table missed. If a key ever
        // appeared in both tables, the maneuver entry would win because it is checked first.
        id = (Integer) flagsIconId.get(maneuverIconId);
        if (id != null) {
            return id;
        }

        // Fallback for any key found in neither table, including null and keys differing only in
        // letter case.
        return DEFAULT_HUD_MANEUVER_ICON_ID;
    }

    static {
        // Fills the three public tables. Java completes all static initialization of this class
        // before any of its static methods first runs, so the lookups never see an unassigned map.
        // The three calls do not depend on one another, so their order here does not matter.
        flagsIconId = createFlags();
        hudManeuverIconId = createHudManeuverMap();
        lanesIconId = createLanesMap();
    }
}
