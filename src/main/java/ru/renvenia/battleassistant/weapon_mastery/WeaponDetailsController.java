/*
 * Builds a detail screen for one weapon's mastery data. The view is inflated once in onCreateView
 * and filled from the ItemWeapon passed in: image, tier, name, XP bar, lifetime and best-game
 * stats, and medal counts. Unless premium is on, it also gets a banner ad, and the AdView created
 * there is kept in a field so onDestroyView can destroy it with the view. The id serves both as
 * the drawable name for the weapon image and, after hyphen replacement, as an ItemID constant
 * name.
 */
package ru.renvenia.battleassistant.weapon_mastery;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.hannesdorfmann.mosby.mvp.conductor.MvpController;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.data.constant.ItemID;
import ru.renvenia.battleassistant.data.mastery.ItemWeapon;
import ru.renvenia.battleassistant.data.mastery.Medal;
import ru.renvenia.battleassistant.data.null_data.MedalNull;
import ru.renvenia.battleassistant.data.null_data.WeaponItemNull;

public class WeaponDetailsController extends MvpController<WeaponDetailsContract.View, WeaponDetailsContract.Presenter> implements WeaponDetailsContract.View {

    /**
     * Source of every number shown; it is never reassigned after construction.
     */
    private final ItemWeapon weapon;
    /**
     * Weapon key used both to look up its drawable and to derive the display name from ItemID.
     */
    private final String id;
    /**
     * Context passed to Converters.getDrawableId for the weapon and tier images.
     */
    private final Context context;
    private View adLayout;
    /**
     * Non-null only while a banner exists; it is cleared in onDestroyView so a rebuilt view gets a
     * fresh one.
     */
    private AdView adView;

    @SuppressWarnings("WeakerAccess")
    public WeaponDetailsController() {
        this(
                new WeaponItemNull(),
                "",
                null
        );
    }

    public WeaponDetailsController(ItemWeapon currentItem, String str, Context li) {
        weapon = currentItem;
        id = str;
        context = li;
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // Filling happens here rather than in onAttach, so the data and the banner are set once
        // per created view, not on each attach.
        final View view = inflater.inflate(R.layout.weapon_mastery_dialog, container, false);
        initViews(view);
        addBanner(view);
        return view;
    }

    @NonNull
    @Override
    public WeaponDetailsContract.Presenter createPresenter() {
        return new WeaponDetailsPresenter();
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        // Destroying the AdView before super releases the ad together with its view. The null
        // check covers premium users, for whom no AdView was made.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        super.onDestroyView(view);
    }

    private void addBanner(View v) {

        // Premium users get the ad container hidden and no AdView, which keeps adView null for
        // onDestroyView.
        if ( ((MainActivity) getActivity()).isPremiumEnabled()) {
            v.findViewById(R.id.wmd_ads).setVisibility(View.GONE);
            return;
        }

        adLayout = v.findViewById(R.id.wmd_ads);
        // The AdView uses the activity as its context and the smart banner size, which adapts to
        // the screen width.
        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        Bundle extras = new Bundle();

        // request non-personalized ads unless the user consented to personalized ones
        if (!((MainActivity) getActivity()).getConsStatus().equals(ConsentStatus.PERSONALIZED)) {
            extras.putString("npa", "1");
        }

        // The extras bundle, either empty or carrying npa, is attached for the AdMob adapter so
        // the consent choice reaches the request.
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        // The ad starts loading before the view is added. The cast below requires wmd_ads to be a
        // LinearLayout.
        adView.loadAd(request);

        ((LinearLayout) adLayout).addView(adView);
    }

    /**
     * Fills every field from weapon. The XP bar's maximum is 5500 and its progress is
     * total XP minus (level − 1) × 5500. For example, level 3 with 12000 XP gives a maximum of
     * 5500 and progress of 1000.
     */
    private void initViews(View view) {

        String name;

        // Hyphens become underscores so the id can match an ItemID constant name; for example, a-b
        // becomes a_b.
        try {
            name = ItemID.valueOf(id.replaceAll("-", "_")).toString();
        } catch (Exception e) {
            // Any failure, such as no matching constant or a null id, falls back to Item_unknown
            // instead of ending the screen with an exception.
            name = ItemID.Item_unknown.toString();
        }

        ((ImageView) view.findViewById(R.id.weapon_image_ead)).setImageResource(Converters.getDrawableId(context, id));
        ((ImageView) view.findViewById(R.id.wmd_tier_image)).setImageResource(Converters.getDrawableId(context, Converters.getTierImgName(weapon.getTierCurrent())));
        ((TextView) view.findViewById(R.id.wmd_tier_name)).setText(getResources().getString(Converters.getTierNameRes(getActivity(), weapon.getTierCurrent())));
        ((TextView) view.findViewById(R.id.wmd_weapon_name)).setText(name);

        ((ProgressBar) view.findViewById(R.id.progress_xp)).setMax(5500);
        ((ProgressBar) view.findViewById(R.id.progress_xp)).setProgress(weapon.getXPTotal().intValue() - (weapon.getLevelCurrent().intValue() - 1) * 5500);

        ((TextView) view.findViewById(R.id.wmd_lvl)).setText(String.valueOf(weapon.getLevelCurrent()));
        ((TextView) view.findViewById(R.id.wmd_xp)).setText(String.valueOf(weapon.getXPTotal()));

        ((TextView) view.findViewById(R.id.wmd_damage)).setText(String.format(Converters.FLOAT_FORMAT, weapon.getStatsTotal().getDamagePlayer()));
        ((TextView) view.findViewById(R.id.wmd_kills)).setText(String.valueOf(weapon.getStatsTotal().getKills()));
        ((TextView) view.findViewById(R.id.wmd_headshots)).setText(String.valueOf(weapon.getStatsTotal().getHeadShots()));
        ((TextView) view.findViewById(R.id.wmd_groggies)).setText(String.valueOf(weapon.getStatsTotal().getGroggies()));
        ((TextView) view.findViewById(R.id.wmd_defeats)).setText(String.valueOf(weapon.getStatsTotal().getDefeats()));
        ((TextView) view.findViewById(R.id.wmd_lrdefeats)).setText(String.valueOf(weapon.getStatsTotal().getLongRangeDefeats()));

        ((TextView) view.findViewById(R.id.wmd_m_damage)).setText(String.format(Converters.FLOAT_FORMAT, weapon.getStatsTotal().getMostDamagePlayerInAGame()));
        ((TextView) view.findViewById(R.id.wmd_m_kills)).setText(String.valueOf(weapon.getStatsTotal().getMostKillsInAGame()));
        ((TextView) view.findViewById(R.id.wmd_m_heads)).setText(String.valueOf(weapon.getStatsTotal().getMostHeadShotsInAGame()));
        ((TextView) view.findViewById(R.id.wmd_m_groggies)).setText(String.valueOf(weapon.getStatsTotal().getMostGroggiesInAGame()));
        ((TextView) view.findViewById(R.id.wmd_m_defeats)).setText(String.valueOf(weapon.getStatsTotal().getMostDefeatsInAGame()));
        ((TextView) view.findViewById(R.id.wmd_m_lrdefeats)).setText(String.format(Converters.FLOAT_FORMAT, weapon.getStatsTotal().getLongestDefeat()));

        // Medals are filled last, over the texts the layout provides.
        fillMedals(view);

    }

    /**
     * Writes each medal's count into its text view. A null medal list leaves every medal text as
     * laid out.
     */
    private void fillMedals(View view) {

        if (weapon.getMedals() == null)
            return;

        for (Medal medal : weapon.getMedals()) {

            // A null entry is replaced by MedalNull, as is an entry with a null id or count at the
            // next check, before the switch reads it.
            if (medal == null) {
                medal = new MedalNull();
            }

            if (medal.getMedalId() == null || medal.getCount() == null) {
                medal = new MedalNull();
            }

            // Each case picks its text view and label resource. An id with no case changes
            // nothing, and a repeated id overwrites the earlier text.
            switch (medal.getMedalId()) {

                case MedalQuadKill:
                    ((TextView) view.findViewById(R.id.wmd_quadkill_txt)).setText(
                            generateCenterSpannableText(R.string.medal_4kill, medal.getCount().intValue()));
                    break;

                case MedalRampage:
                    ((TextView) view.findViewById(R.id.wmd_rampage_txt)).setText(
                            generateCenterSpannableText(R.string.medal_rampage, medal.getCount().intValue()));
                    break;

                case MedalDoubleKill:
                    ((TextView) view.findViewById(R.id.wmd_doublekill_txt)).setText(
                            generateCenterSpannableText(R.string.medal_2kill, medal.getCount().intValue()));
                    break;

                case MedalAssassin:
                    ((TextView) view.findViewById(R.id.wmd_asassin_txt)).setText(
                            generateCenterSpannableText(R.string.medal_ass, medal.getCount().intValue()));
                    break;

                case MedalDeadeye:
                    ((TextView) view.findViewById(R.id.wmd_deadeye_txt)).setText(
                            generateCenterSpannableText(R.string.medal_dedi, medal.getCount().intValue()));
                    break;

                case MedalTripleKill:
                    ((TextView) view.findViewById(R.id.wmd_triplekill_txt)).setText(
                            generateCenterSpannableText(R.string.medal_3kill, medal.getCount().intValue()));
                    break;

                case MedalAnnihilation:
                    ((TextView) view.findViewById(R.id.wmd_ann_txt)).setText(
                            generateCenterSpannableText(R.string.medal_ann, medal.getCount().intValue()));
                    break;

                case MedalLastManStanding:
                    ((TextView) view.findViewById(R.id.wmd_lastman_txt)).setText(
                            generateCenterSpannableText(R.string.medal_last, medal.getCount().intValue()));
                    break;

                case MedalFrenzy:
                    ((TextView) view.findViewById(R.id.wmd_frenzy_txt)).setText(
                            generateCenterSpannableText(R.string.medal_frenzy, medal.getCount().intValue()));
                    break;

                case MedalPunisher:
                    ((TextView) view.findViewById(R.id.wmd_punisher_txt)).setText(
                            generateCenterSpannableText(R.string.medal_punisher, medal.getCount().intValue()));
                    break;

                case MedalFirstBlood:
                    ((TextView) view.findViewById(R.id.wmd_firstblood_txt)).setText(
                            generateCenterSpannableText(R.string.medal_first, medal.getCount().intValue()));
                    break;

                case MedalLongshot:
                    ((TextView) view.findViewById(R.id.wmd_long_txt)).setText(
                            generateCenterSpannableText(R.string.medal_long, medal.getCount().intValue()));
                    break;

            }

        }
    }

    /**
     * Builds a label from string resource r in textColor. With a count c above zero it prefixes a
     * bold greenColorDark "x" plus c and a space, so c = 3 yields "x3 " followed by the label,
     * while c of 0 or below returns the label alone.
     */
    private Spanned generateCenterSpannableText(int r, int c) {

        //@formatter:off

        Spannable s = new SpannableStringBuilder(getResources().getString(r));
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textColor)), 0, s.length(), 0);

        if(c > 0) {

            Spannable ss = new SpannableStringBuilder("x" + c);

            ss.setSpan(new StyleSpan(Typeface.BOLD)                         , 0, ss.length(), 0);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.greenColorDark)), 0, ss.length(), 0);

            // TextUtils.concat keeps the spans of both parts, and since the parts are Spannable
            // the result can be cast to Spanned.
            return (Spanned) TextUtils.concat(ss, " ", s);

        } else {
            return s;
        }

        //@formatter:on
    }

}
