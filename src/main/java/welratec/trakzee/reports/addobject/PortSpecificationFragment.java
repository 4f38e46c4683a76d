/*
 * Lets the user link each port specification row to one of its allowed port allocations. Rows come
 * from AddEditViewModel's port list, and the object item's saved entries are matched to them by
 * model port specification id to restore checked state and chosen ports. Tapping a row records its
 * position and opens a single-choice dialog of that row's allocations. A pick updates the checked
 * map, the row and the save list, adding a new entry when none matches. Unchecking a row clears
 * its choice and unchecks or drops matching save entries. All callbacks reach this shared state
 * through static accessors.
 */
package welratec.trakzee.reports.addobject;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.widget.BaseRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.models.AddEditObjectItem;
import welratec.trakzee.models.PortSpecificationItem;
import welratec.trakzee.models.SpinnerItem;
import welratec.trakzee.widget.BaseFragment;
import welratec.trakzee.widget.MultiSelectionDialog;

import app.ids.ViewIds;
import app.adapter.PortAdapter;
import app.core.listener.CheckSelectListener;
import app.viewmodel.AddEditViewModel;

final public class PortSpecificationFragment extends BaseFragment {
    private PortAdapter adapter;
    private MultiSelectionDialog singleChoiceDialog;
    /**
     * Rows shown in the list, as supplied by the view model. The adapter callbacks index this list
     * with the position they receive.
     */
    private ArrayList<PortSpecificationItem> portSpecificationItems;
    /**
     * Row last tapped. The dialog's selection callback writes its choice into the row at this
     * index, so an item click must set it first.
     */
    private int position;
    /**
     * Maps a row's model port specification id to its chosen port allocation id and is handed to
     * the dialog as its checked state. Entries are added on selection and on load, and removed on
     * uncheck.
     */
    private Hashtable<Integer, Integer> portCheckedMap;
    /**
     * Entries to be saved with the object. The list starts empty and is replaced by the object
     * item's list once that arrives. Entries created in this screen are flagged as new ports.
     */
    private ArrayList<AddEditObjectItem.PortSpecification> specifications;
    private AddEditObjectItem addEditObjectItem;
    private HashMap viewCache;

    /**
     * Builds a save entry from a row that has a chosen port. Both ids go through Integer.parseInt,
     * so a non-numeric id throws NumberFormatException, and a row without a selected entity or
     * allocation id throws. The result is always flagged newPort, which lets a later uncheck
     * remove it outright instead of only clearing its checked flag.
     */
    private AddEditObjectItem.PortSpecification toPortSpecification(PortSpecificationItem portSpecification) {
        AddEditObjectItem.PortSpecification portSpecificationItem = new AddEditObjectItem.PortSpecification();
        portSpecificationItem.setModelPortSpecificationId(Integer.parseInt(portSpecification.getModelPortSpecificationId()));
        portSpecificationItem.setPropertyName(portSpecification.getPropertyName());
        portSpecificationItem.setPropertyCategory(portSpecification.getPropertyCategory());
        PortSpecificationItem.PortAllocationDataEntity allocationDataEntity = portSpecification.getSelectedPortAllocationDataEntity();
        if (allocationDataEntity == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            portSpecificationItem.setPortName(allocationDataEntity.getPortName());
            allocationDataEntity = portSpecification.getSelectedPortAllocationDataEntity();
            String portAllocationId;
            if (allocationDataEntity != null) {
                portAllocationId = allocationDataEntity.getPortAllocationId();
            } else {
                portAllocationId = null;
            }

            if (portAllocationId == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                portSpecificationItem.setPortAllocationId(Integer.parseInt(portAllocationId));
                portSpecificationItem.setNewPort(true);
                return portSpecificationItem;
            }
        }
    }

    /**
     * Static bridges let the anonymous listeners reach private state. The getters below throw
     * UninitializedPropertyAccessException while their field is still null, which is the case
     * before setupViews or the matching observer has run.
     */
    public static final AddEditObjectItem.PortSpecification convertItem(PortSpecificationFragment fragment, PortSpecificationItem portSpecification) {
        return fragment.toPortSpecification(portSpecification);
    }

    public static final PortAdapter getAdapter(PortSpecificationFragment fragment) {
        PortAdapter portAdapter = fragment.adapter;
        if (portAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        } else
            return portAdapter;
    }

    /**
     * Configures the shared dialog in a fixed order and then shows it: title, checked map, pending
     * key from the tapped row, and the choices with the current selection. Each step re-reads the
     * field and throws if setupViews has not created it. A null pendingSelection throws before
     * setItems, which is why the item click substitutes a placeholder.
     */
    private void showSensorDialog(ArrayList<SpinnerItem> items, String pendingSelection, String category) {
        MultiSelectionDialog dialog = this.singleChoiceDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSingleChoiceDialog");
            throw null;
        } else {
            dialog.setTitle(category);
            dialog = this.singleChoiceDialog;
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSingleChoiceDialog");
                throw null;
            } else {
                Hashtable checkedMap = this.portCheckedMap;
                if (checkedMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPortCheckedHashtable");
                    throw null;
                } else {
                    dialog.setValueToKeyMap(checkedMap);
                    dialog = this.singleChoiceDialog;
                    if (dialog == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSingleChoiceDialog");
                        throw null;
                    } else {
                        ArrayList specificationItems = this.portSpecificationItems;
                        if (specificationItems == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("alPortSpecificationItem");
                            throw null;
                        } else {
                            dialog.setPendingSelection(((PortSpecificationItem) specificationItems.get(this.position)).getModelPortSpecificationId());
                            dialog = this.singleChoiceDialog;
                            if (dialog == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mSingleChoiceDialog");
                                throw null;
                            } else {
                                if (pendingSelection == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                } else {
                                    dialog.setItems(items, pendingSelection);
                                    dialog = this.singleChoiceDialog;
                                    if (dialog == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("mSingleChoiceDialog");
                                        throw null;
                                    } else {
                                        dialog.show();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public static final void setPosition(PortSpecificationFragment fragment, int position) {
        fragment.position = position;
    }

    public static final void setSpecifications(PortSpecificationFragment fragment, ArrayList specifications) {
        fragment.specifications = specifications;
    }

    public static final void openSensorDialog(PortSpecificationFragment fragment, ArrayList items, String pendingSelection, String category) {
        fragment.showSensorDialog(items, pendingSelection, category);
    }

    public static final void setAddEditObjectItem(PortSpecificationFragment fragment, AddEditObjectItem addEditObjectItem) {
        fragment.addEditObjectItem = addEditObjectItem;
    }

    public static final AddEditObjectItem getAddEditObjectItem(PortSpecificationFragment fragment) {
        AddEditObjectItem item = fragment.addEditObjectItem;
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addEditObjectItem");
            throw null;
        } else {
            return item;
        }
    }

    public static final void setPortSpecificationItems(PortSpecificationFragment fragment, ArrayList portSpecificationItems) {
        fragment.portSpecificationItems = portSpecificationItems;
    }

    public static final ArrayList getSpecifications(PortSpecificationFragment fragment) {
        ArrayList specifications = fragment.specifications;
        if (specifications == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alAddEditObjectPortSpecification");
            throw null;
        } else {
            return specifications;
        }
    }

    public static final ArrayList getPortSpecificationItems(PortSpecificationFragment fragment) {
        ArrayList items = fragment.portSpecificationItems;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("alPortSpecificationItem");
            throw null;
        } else {
            return items;
        }
    }

    public static final Hashtable getPortCheckedMap(PortSpecificationFragment fragment) {
        Hashtable checkedMap = fragment.portCheckedMap;
        if (checkedMap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPortCheckedHashtable");
            throw null;
        } else {
            return checkedMap;
        }
    }

    public static final int getPosition(PortSpecificationFragment fragment) {
        return fragment.position;
    }

    /**
     * Creates the dialog, the empty state containers and the adapter, and wires the three
     * callbacks. It must run before the observers in initViews, which read these fields through
     * the throwing getters.
     */
    private void setupViews() {
        this.singleChoiceDialog = new MultiSelectionDialog(getMyContext(), R.style.FullScreenDialogFilter);


        portSpecificationItems = new ArrayList<PortSpecificationItem>();
        specifications = new ArrayList<AddEditObjectItem.PortSpecification>();
        portCheckedMap = new Hashtable();

        this.adapter = new PortAdapter();
        ((BaseRecyclerView) findCachedView(ViewIds.rvPortSpecification)).setLayoutManager(new LinearLayoutManager(getMyContext()));
        ((BaseRecyclerView) findCachedView(ViewIds.rvPortSpecification)).setAdapter(this.adapter);
        this.adapter.setOnItemClick(new Function2() {

            @Override
            public Object invoke(Object p1, Object p2) {
                onItemClick((PortSpecificationItem) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            }

            public void onItemClick(PortSpecificationItem portAllocationData, int position) {

                Intrinsics.checkNotNullParameter(portAllocationData, "portAllocationData");
                // Recording the position first lets onCheckSelected know which row the dialog's
                // answer belongs to.
                setPosition(PortSpecificationFragment.this, position);
                ArrayList spinnerItems = new ArrayList();
                int i = 0;
                // Each allocation entity becomes a spinner choice, keyed by its port allocation id
                // and labelled with its port name. A row with no entities builds an empty list and
                // opens no dialog.
                for (int size = portAllocationData.getPortAllocationDataEntity().size(); i < size; ++i) {
                    SpinnerItem spinner = new SpinnerItem();
                    spinner.setSpinnerId(portAllocationData.getPortAllocationDataEntity().get(i).getPortAllocationId());
                    spinner.setSpinnerText(portAllocationData.getPortAllocationDataEntity().get(i).getPortName());
                    spinnerItems.add(spinner);
                }

                if (spinnerItems.size() > 0) {
                    // A row with no selection gets a placeholder entity with id "-1", so
                    // pendingSelection is non-null, since showSensorDialog throws on null.
                    if (portAllocationData.getSelectedPortAllocationDataEntity() == null) {
                        portAllocationData.setSelectedPortAllocationDataEntity(new PortSpecificationItem.PortAllocationDataEntity("-1", ""));
                    }

                    PortSpecificationFragment fragment = PortSpecificationFragment.this;
                    PortSpecificationItem.PortAllocationDataEntity selectedDataEntity = portAllocationData.getSelectedPortAllocationDataEntity();
                    String pendingSelection = selectedDataEntity != null ? selectedDataEntity.getPortAllocationId() : null;
                    String category = PortSpecificationFragment.this.getString(R.string.connected_sensor);
                    Intrinsics.checkNotNullExpressionValue(category, "getString(R.string.connected_sensor)");
                    openSensorDialog(fragment, spinnerItems, pendingSelection, category);
                }
            }



        });

        PortAdapter portAdapter = this.adapter;
        if (portAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        } else {
            portAdapter.setOnItemCheckChanged(new Function3() {

                @Override
                public Object invoke(Object p1, Object p2, Object p3) {
                    onItemCheckChanged((PortSpecificationItem) p1, ((Number) p2).intValue(), ((Boolean) p3).booleanValue());
                    return Unit.INSTANCE;
                }

                public void onItemCheckChanged(PortSpecificationItem portAllocationData, int i, boolean isChecked) {
                    Intrinsics.checkNotNullParameter(portAllocationData, "portAllocationData");
                    PortSpecificationItem portSpecificationItem = (PortSpecificationItem) getPortSpecificationItems(PortSpecificationFragment.this).get(i);
                    // Checking a row only makes it clickable. Its port choice and save entry are
                    // recorded later, when the user picks a port in the dialog.
                    portSpecificationItem.setClickable(isChecked);
                    if (!isChecked) {
                        // Unchecking removes the row's chosen port from both the checked map and
                        // the row itself before the save entries are adjusted.
                        getPortCheckedMap(PortSpecificationFragment.this).remove(Integer.parseInt(portAllocationData.getModelPortSpecificationId()));
                        ((PortSpecificationItem) getPortSpecificationItems(PortSpecificationFragment.this).get(i)).setSelectedPortAllocationDataEntity((PortSpecificationItem.PortAllocationDataEntity) null);
                        if (getSpecifications(PortSpecificationFragment.this).size() > 0) {
                            int index = getSpecifications(PortSpecificationFragment.this).size() - 1;
                            if (index < 0) {
                                return;
                            }

                            // Walk backwards so that removing entries keeps the remaining indices valid.
                            while (true) {
                                Object element = getSpecifications(PortSpecificationFragment.this).get(index);
                                Intrinsics.checkNotNullExpressionValue(element, "alAddEditObjectPortSpecification[i]");
                                AddEditObjectItem.PortSpecification portSpecification = (AddEditObjectItem.PortSpecification) element;
                                // Every entry with this row's model id is marked unchecked, but
                                // only entries flagged newPort are removed, so loaded entries stay
                                // with checked false. For example, with entries [A id 5 new, B id
                                // 7, C id 5 loaded], unchecking id 5 leaves [B, C unchecked].
                                if (portSpecification.getModelPortSpecificationId() == Integer.parseInt(((PortSpecificationItem) getPortSpecificationItems(PortSpecificationFragment.this).get(i)).getModelPortSpecificationId())) {
                                    portSpecification.setChecked(false);
                                    if (portSpecification.isNewPort()) {
                                        getSpecifications(PortSpecificationFragment.this).remove(portSpecification);
                                    }
                                }

                                if (index == 0) {
                                    return;
                                }

                                --index;
                            }
                        }
                    }

                }


            });
            MultiSelectionDialog dialog = this.singleChoiceDialog;
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSingleChoiceDialog");
                throw null;
            } else {
                // Runs when the user picks a port in the dialog and applies the choice to the row
                // at position, which is the last one tapped.
                dialog.setIntegration(new CheckSelectListener() {

                    @Override
                    public void onCheckSelected(String checkId, String checkName) {


                        Intrinsics.checkNotNullParameter(checkId, "checkId");
                        Intrinsics.checkNotNullParameter(checkName, "checkName");
                        Object element = getPortSpecificationItems(PortSpecificationFragment.this).get(getPosition(PortSpecificationFragment.this));
                        Intrinsics.checkNotNullExpressionValue(element, "alPortSpecificationItem[mPosition]");
                        PortSpecificationItem item = (PortSpecificationItem) element;
                        PortSpecificationItem.PortAllocationDataEntity entity = new PortSpecificationItem.PortAllocationDataEntity(checkId, checkName);
                        // For example, a row with model id "12" and the choice ("40", "Ignition")
                        // stores 12 → 40 in the checked map and makes ("40", "Ignition") the row's
                        // selection.
                        getPortCheckedMap(PortSpecificationFragment.this).put(Integer.parseInt(item.getModelPortSpecificationId()), Integer.parseInt(checkId));
                        item.setSelectedPortAllocationDataEntity(entity);
                        Iterator iterator = getSpecifications(PortSpecificationFragment.this).iterator();
                        boolean isNotFound = true;

                        AddEditObjectItem.PortSpecification specification;
                        // Each existing save entry with the same model id is updated in place. The
                        // loop does not stop at the first match, so duplicates all receive the new
                        // port name and allocation id.
                        while (iterator.hasNext()) {
                            AddEditObjectItem.PortSpecification nextSpecification = (AddEditObjectItem.PortSpecification) iterator.next();
                            specification = nextSpecification;
                            if (nextSpecification.getModelPortSpecificationId() == Integer.parseInt(item.getModelPortSpecificationId())) {
                                isNotFound = false;
                                specification.setPortName(checkName);
                                specification.setPortAllocationId(Integer.parseInt(checkId));
                            }
                        }

                        // If no entry matched, the row is converted into a new entry. The
                        // selection was just set, so toPortSpecification finds a non-null entity
                        // and id.
                        if (isNotFound) {
                            ArrayList specificationList = getSpecifications(PortSpecificationFragment.this);
                            AddEditObjectItem.PortSpecification newSpecification = convertItem(PortSpecificationFragment.this, item);
                            specificationList.add(newSpecification);
                        }

                        // Only the tapped row is redrawn.
                        getAdapter(PortSpecificationFragment.this).notifyItemChanged(getPosition(PortSpecificationFragment.this));

                    }


                });
            }
        }
    }


    @Override
    protected void initViews(View rootView, Bundle bundle) {
        Intrinsics.checkNotNullParameter(rootView, "rootView");
        // setupViews must come first so that the observers below find initialised fields.
        setupViews();

        // Both observers read AddEditViewModel from a provider built on getMyContext() and are
        // bound to this fragment's lifecycle.
        new ViewModelProvider(getMyContext()).get(AddEditViewModel.class).getPortSpecifications().observe(this, new Observer<ArrayList<PortSpecificationItem>>() {

            @Override
            public final void onChanged(ArrayList<PortSpecificationItem> list) {
                // A null list throws. A new list replaces portSpecificationItems but does not
                // refresh the adapter; rows reach the adapter only when the object item observer
                // runs.
                if (list == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                setPortSpecificationItems(PortSpecificationFragment.this, list);
            }

        });

        new ViewModelProvider(getMyContext()).get(AddEditViewModel.class).getObjectItem().observe(this, new Observer<AddEditObjectItem>() {

                    @Override
                    public final void onChanged(AddEditObjectItem objectItem) {
                        if (objectItem == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        setAddEditObjectItem(PortSpecificationFragment.this, objectItem);
                        // Each saved entry is matched by model id against the rows held at this
                        // moment, so rows delivered afterwards do not receive these selections.
                        Iterator specificationIterator = getAddEditObjectItem(PortSpecificationFragment.this).getAlPortSpecification().iterator();

                        while(specificationIterator.hasNext()) {
                            final AddEditObjectItem.PortSpecification specification = (AddEditObjectItem.PortSpecification)specificationIterator.next();
                            Iterator itemIterator = getPortSpecificationItems(PortSpecificationFragment.this).iterator();

                            while(itemIterator.hasNext()) {
                                PortSpecificationItem portSpecificationItem = (PortSpecificationItem)itemIterator.next();
                                if (specification.getModelPortSpecificationId() == Integer.parseInt(portSpecificationItem.getModelPortSpecificationId())) {
                                    // The entry's checked state becomes the row's clickability. An
                                    // unchecked entry has its port name blanked, yet still yields
                                    // a selection entity and a checked-map entry with its
                                    // allocation id.
                                    portSpecificationItem.setClickable(specification.isChecked());
                                    if (!specification.isChecked()) {
                                        specification.setPortName("");
                                    }

                                    portSpecificationItem.setSelectedPortAllocationDataEntity(new PortSpecificationItem.PortAllocationDataEntity(String.valueOf(specification.getPortAllocationId()), specification.getPortName()));
                                    getPortCheckedMap(PortSpecificationFragment.this).put(Integer.parseInt(portSpecificationItem.getModelPortSpecificationId()), specification.getPortAllocationId());
                                }
                            }
                        }


                        // From here on, the callbacks edit the list returned by the object item,
                        // and the adapter receives the current rows.
                        setSpecifications(PortSpecificationFragment.this, objectItem.getAlPortSpecification());
                        getAdapter(PortSpecificationFragment.this).setItems(getPortSpecificationItems(PortSpecificationFragment.this));
                    }

                });


    }




    /**
     * Looks up views inside the fragment's root view and caches them by id. With no root view,
     * before creation or after destruction, it returns null and caches nothing.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            View mainView = getView();
            if (mainView == null)
                return null;
            view = mainView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }


    @Override
    public void releaseViews() {
        // Cleared when the view is destroyed, so a recreated view is not served views from the old
        // hierarchy.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_object_sensor;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Hides the apply and save actions on this page, touching each only when the current menu
        // contains it.
        MenuItem applyMenuItem = menu.findItem(R.id.menu_apply);
        if (applyMenuItem != null) {
            applyMenuItem.setVisible(false);
        }

        MenuItem saveMenuItem = menu.findItem(R.id.menu_save);
        if (saveMenuItem != null) {
            saveMenuItem.setVisible(false);
        }

        super.onPrepareOptionsMenu(menu);
    }
}
