/*
 * Hosts the main screen: a toolbar, a navigation drawer, a child content area and a row of
 * perspective and team-size buttons. onCreateView creates a child router on the content container,
 * createPresenter hands that router to MainPresenter, and the presenter fills it with screens as
 * drawer items are chosen. Each attach rebuilds the toolbar, drawer and buttons and registers
 * fresh click listeners with shared listener objects held by the application; onDetach removes
 * those same instances. The mode selection is restored from preferences on attach and saved back
 * on every button click.
 */
package ru.renvenia.battleassistant.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.google.android.material.navigation.NavigationView;
import com.hannesdorfmann.mosby.mvp.conductor.MvpController;

import java.util.List;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.data.constant.Mode;
import ru.renvenia.battleassistant.data.matches.Match;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.player.PlayerSeasonData;
import ru.renvenia.battleassistant.data.season.Season;
import ru.renvenia.battleassistant.login.LoginController;

public class MainController extends MvpController<MainContract.View, MainContract.Presenter> implements MainContract.View {

    /**
     * Router given by whoever builds this screen; goBackToLogin swaps the login screen into it,
     * and it is null when the no-argument constructor was used.
     */
    private final Router router;
    private PlayerSeasonData playerSeasonData;
    private List<Season> seasonList;
    private Toolbar toolbar;
    private ViewGroup contentContainer;

    private Player player;
    private DrawerLayout drawer;
    private NavigationView navigationView;
    private TextView navHeaderTitle, navHeaderSubTitle;

    private Button fppButton;
    private Button tppButton;
    private Button soloButton;
    private Button duoButton;
    private Button squadButton;
    /**
     * Id of the drawer item last chosen, written by the selection listener just before it is
     * passed to the presenter.
     */
    private int newMenuItemId;

    /**
     * Kept in fields so that onDetach can remove exactly these instances from the application's
     * shared button listeners.
     */
    private View.OnClickListener fppListener;
    private View.OnClickListener tppListener;
    private View.OnClickListener soloListener;
    private View.OnClickListener duoListener;
    private View.OnClickListener squadListener;


    /**
     * Leaves router null, so goBackToLogin falls back to the router that hosts this controller.
     */
    public MainController() {
        router = null;
        player = null;
        playerSeasonData = null;
        seasonList = null;
    }

    /**
     * The three data arguments go unchanged to MainPresenter in createPresenter; player may later
     * be replaced through setPlayer.
     */
    public MainController(Router matchRouter, Player player, PlayerSeasonData playerSeasonData, List<Season> seasonList) {

        this.router = matchRouter;
        this.player = player;
        this.playerSeasonData = playerSeasonData;
        this.seasonList = seasonList;


    }

    @Override
    public void showError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View createdView = inflater.inflate(R.layout.view_main, container, false);

        // createPresenter builds the child router on this container, so it has to be assigned
        // before the presenter is created. A view built anew hosts that same router again before
        // the presenter is attached to it.
        contentContainer = createdView.findViewById(R.id.navigation_controller_container);
        getChildRouter(contentContainer, null);

        return createdView;
    }


    @Override
    protected void onAttach(View view) {
        super.onAttach(view);

        initViews(view);

        getMainActivity().runAppRater();
    }


    @Override
    protected void onDetach(View view) {
        // initViews creates new lambda instances on every attach, so without these removals the
        // shared listeners would gain another set per attach and keep calling into the buttons of
        // a detached view.
        super.onDetach(view);

        getPassContext().getFppButtonListener().delOnClickListener(fppListener);
        getPassContext().getTppButtonListener().delOnClickListener(tppListener);

        getPassContext().getSoloButtonListener().delOnClickListener(soloListener);
        getPassContext().getDuoButtonListener().delOnClickListener(duoListener);
        getPassContext().getSquadButtonListener().delOnClickListener(squadListener);

    }


    @Override
    public MainContract.Presenter createPresenter() {
        // With the same container and null tag, getChildRouter looks up the router onCreateView
        // already created, so the presenter navigates inside contentContainer.
        return new MainPresenter(getChildRouter(contentContainer, null),
                playerSeasonData, seasonList, player);
    }


    @Override
    public PassApplication getPassContext() {
        // The cast throws ClassCastException unless the application object is a PassApplication.
        return (PassApplication) getApplicationContext();
    }

    @Override
    public Router getMainRouter() {
        return router;
    }

    @Override
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }


    @Override
    public void showProgress(boolean show) {
        getMainActivity().showProgress(show);
    }


    @Override
    public void goBackToLogin() {
        Router router = this.router != null ? this.router : getRouter();
        // An empty router gets LoginController as its root; otherwise the top controller is
        // replaced rather than pushed over, so it leaves the back stack.
        if (!router.hasRootController()) {
            router.setRoot(RouterTransaction.with(new LoginController())
                    .tag(LoginController.class.getCanonicalName()));
        } else {
            router.replaceTopController(RouterTransaction.with(new LoginController())
                    .tag(LoginController.class.getCanonicalName()));
        }
    }

    @Override
    public void setPlayer(Player player) {

        // Keeps the controller's copy and the presenter's copy in step, since the presenter builds
        // later screens from its own copy.
        this.player = player;

        getPresenter().setPlayer(player);

    }


    private void initViews(View view) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        getMainActivity().showButtonsLayout(true);
        getMainActivity().showSearchButton(false);

        drawer = view.findViewById(R.id.drawer_layout);
        navigationView = view.findViewById(R.id.nav_view);

        // A chosen item is always accepted by returning true and the drawer closes; whether the
        // screen changes is decided by the presenter.
        navigationView.setNavigationItemSelectedListener(item -> {

            newMenuItemId = item.getItemId();

            getPresenter().onMenuItemSelected(newMenuItemId);

            drawer.closeDrawers();

            return true;
        });


        // Links the drawer to the toolbar's navigation icon; syncState then makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(), drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_open) {

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }
        };


        drawer.addDrawerListener(toggle);
        toggle.syncState();

        initFont();

        // Both header texts come from the first header view. They are filled only when a player is
        // known and the title view exists; the subtitle shows the shard saved in preferences.
        navHeaderTitle = navigationView.getHeaderView(0).findViewById(R.id.nav_header_title);
        navHeaderSubTitle = navigationView.getHeaderView(0).findViewById(R.id.nav_header_subtitle);

        if (player != null && navHeaderTitle != null) {

            navHeaderTitle.setText(player.getAttributes().getName());
            navHeaderSubTitle.setText(getPassContext().getPreferenceDataManager().getShard());
        }

        fppButton = view.findViewById(R.id.fpp_button);
        tppButton = view.findViewById(R.id.tpp_button);

        soloButton = view.findViewById(R.id.solo_button);
        duoButton = view.findViewById(R.id.duo_button);
        squadButton = view.findViewById(R.id.squad_button);

        // Restores one perspective button and one team-size button from the saved mode before any
        // click listener is attached.
        setModeButtons();

        // Each listener keeps one button selected within its group, fpp/tpp or solo/duo/squad, and
        // then saves the name of the host activity's current mode. The lambda is added to the
        // application's shared listener, and that shared listener is what the button calls on a
        // click.
        fppListener = v -> {

            tppButton.setSelected(false);
            fppButton.setSelected(true);

            getPassContext().getPreferenceDataManager().saveMode(getMainActivity().getCurrentMode().name());
        };

        getPassContext().getFppButtonListener().addOnClickListener(fppListener);
        fppButton.setOnClickListener(getPassContext().getFppButtonListener());

        tppListener = v -> {

            tppButton.setSelected(true);
            fppButton.setSelected(false);

            getPassContext().getPreferenceDataManager().saveMode(getMainActivity().getCurrentMode().name());

        };

        getPassContext().getTppButtonListener().addOnClickListener(tppListener);
        tppButton.setOnClickListener(getPassContext().getTppButtonListener());

        soloListener = v -> {
            soloButton.setSelected(true);
            duoButton.setSelected(false);
            squadButton.setSelected(false);

            getPassContext().getPreferenceDataManager().saveMode(getMainActivity().getCurrentMode().name());

        };

        getPassContext().getSoloButtonListener().addOnClickListener(soloListener);
        soloButton.setOnClickListener(getPassContext().getSoloButtonListener());

        duoListener = v -> {
            soloButton.setSelected(false);
            duoButton.setSelected(true);
            squadButton.setSelected(false);

            getPassContext().getPreferenceDataManager().saveMode(getMainActivity().getCurrentMode().name());

        };

        getPassContext().getDuoButtonListener().addOnClickListener(duoListener);
        duoButton.setOnClickListener(getPassContext().getDuoButtonListener());

        squadListener = v -> {
            soloButton.setSelected(false);
            duoButton.setSelected(false);
            squadButton.setSelected(true);

            getPassContext().getPreferenceDataManager().saveMode(getMainActivity().getCurrentMode().name());

        };

        getPassContext().getSquadButtonListener().addOnClickListener(squadListener);
        squadButton.setOnClickListener(getPassContext().getSquadButtonListener());

    }

    /**
     * Applies the activity's menu font to each top-level drawer item.
     */
    private void initFont() {

        for (int i = 0; i < navigationView.getMenu().size(); i++) {

            ((MainActivity) getActivity())
                    .applyFontToMenuItem(navigationView.getMenu().getItem(i));
        }

    }


    @Override
    public void showMatches(List<Match> matchesList) {

    }


    /**
     * Maps the selected team-size button plus the fpp button to a Mode: fpp selected gives the
     * first-person variant, otherwise the plain one. Example: duo and fpp selected gives
     * DUO_FIRST_PERSON, duo with tpp gives DUO. With no team-size button selected the result is
     * SOLO whatever the perspective.
     */
    private Mode modeButtonPressed() {
        Mode mode;

        if (soloButton.isSelected()) {
            if (fppButton.isSelected()) {
                mode = Mode.SOLO_FIRST_PERSON;
            } else {
                mode = Mode.SOLO;
            }

        } else if (duoButton.isSelected()) {
            if (fppButton.isSelected()) {
                mode = Mode.DUO_FIRST_PERSON;
            } else {
                mode = Mode.DUO;
            }

        } else if (squadButton.isSelected()) {
            if (fppButton.isSelected()) {
                mode = Mode.SQUAD_FIRST_PERSON;
            } else {
                mode = Mode.SQUAD;
            }

        } else {
            mode = Mode.SOLO;
        }
        return mode;
    }

    private void setModeButtons() {
        // The stored string must be exactly the name of a Mode constant, the form the listeners
        // save through name(); Mode.valueOf throws IllegalArgumentException for any other string.
        Mode mode = Mode.valueOf(getPassContext().getPreferenceDataManager().getMode());

        // Each case selects one perspective button and one team-size button, e.g. DUO_FIRST_PERSON
        // selects fpp and duo. Buttons are only set selected here, never cleared.
        switch (mode) {
            case SOLO:
                tppButton.setSelected(true);
                soloButton.setSelected(true);
                break;
            case SOLO_FIRST_PERSON:
                fppButton.setSelected(true);
                soloButton.setSelected(true);
                break;
            case DUO:
                tppButton.setSelected(true);
                duoButton.setSelected(true);
                break;
            case DUO_FIRST_PERSON:
                fppButton.setSelected(true);
                duoButton.setSelected(true);
                break;
            case SQUAD:
                tppButton.setSelected(true);
                squadButton.setSelected(true);
                break;
            case SQUAD_FIRST_PERSON:
                fppButton.setSelected(true);
                squadButton.setSelected(true);
                break;
            default:
                tppButton.setSelected(true);
                soloButton.setSelected(true);
        }
    }

    @Override
    public void showSearchPlayerDlg() {
        // Builds a single-line text prompt for an opponent's nickname; the Find button passes the
        // text exactly as typed to the presenter's comparePlayers.
        AlertDialog.Builder builder = new AlertDialog.Builder(getMainActivity());
        builder.setTitle(R.string.player_name);

        final EditText input = new EditText(getMainActivity());
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        builder.setView(input);

        builder.setPositiveButton(R.string.find, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String playerNick = input.getText().toString();

                getPresenter().comparePlayers(playerNick);

            }
        });

        builder.show();
    }

    @Override
    public int getCheckedItemId() {

        // Before initViews has run there is no menu to read, so -1 is returned as if nothing were
        // checked.
        if (navigationView == null) return -1;

        Menu menu = navigationView.getMenu();

        // Returns the first checked top-level item; items inside submenus are not examined.
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem menuItem = menu.getItem(i);
            if (menuItem.isChecked()) {
                return menuItem.getItemId();
            }
        }

        return -1;
    }
}
