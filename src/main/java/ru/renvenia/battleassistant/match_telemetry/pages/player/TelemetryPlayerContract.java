/*
 * Defines the MVP pair for the player telemetry page. The View receives ready chart data sets for
 * health and damage and lists of damaged and killed characters, items and vehicles. The Presenter
 * is a Mosby presenter bound to that View and also exposes the damaged and killed character lists.
 */
package ru.renvenia.battleassistant.match_telemetry.pages.player;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.ArrayList;
import java.util.List;

import ru.renvenia.battleassistant.data.telemetry.VehicleItem;
import ru.renvenia.battleassistant.data.telemetry.object.CharacterTelemetry;
import ru.renvenia.battleassistant.data.telemetry.object.Item;

/**
 * Presenter contract:
 *  View contract
 */
public interface TelemetryPlayerContract {


    interface View extends MvpView {
        void setHealthDataValues(ArrayList<ILineDataSet> healthParams);
        void setDamagedList(ArrayList<CharacterTelemetry> damagedCharacters);
        void setKilledList(ArrayList<CharacterTelemetry> killedCharacters);
        void setDmgDataValues(ArrayList<ILineDataSet> dmgParams);
        void setItemsList(ArrayList<Item> itemsList);
        void setVehiclesList(ArrayList<VehicleItem> itemsList);
    }
    interface Presenter extends MvpPresenter<View> {
        /**
         * Gives back the characters this presenter holds as damaged; the View gets the same kind
         * of data through setDamagedList.
         */
        List<CharacterTelemetry> getDamagedList();
        List<CharacterTelemetry> getKilledList();
    }
}
