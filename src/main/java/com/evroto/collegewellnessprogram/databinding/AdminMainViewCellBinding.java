/*
 * Declares the typed view references and the bindable Group variable for the admin_main_view_cell
 * layout. Static factories either inflate that layout or attach to a view already showing it. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * ones. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.admin_main_view_cell. A subclass locates the views, hands them to the constructor and
 * implements setGroupData.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.collegewellnessprogram.R;
import com.evroto.collegewellnessprogram.models.admin.Group;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AdminMainViewCellBinding extends ViewDataBinding {

    @NonNull
    public final ImageView arrow;
    @NonNull
    public final CircleImageView groupImg;
    @NonNull
    public final TextView groupNameLbl;
    @NonNull
    public final TextView numberOfMembers;
    @NonNull
    public final TextView numberOfMembersLbl;
    @NonNull
    public final TextView numberOfNewNotification;
    @NonNull
    public final TextView numberOfPending;
    @NonNull
    public final TextView numberOfPendingLbl;

    /**
     * Holds whatever setGroupData stored; getGroupData reads it directly, and it is null until a
     * Group is set.
     */
    @Bindable
    protected Group mGroupData;

    /**
     * Receives each view already located in the inflated layout; the fields are final, so these
     * references are fixed for the binding's lifetime.
     */
    protected AdminMainViewCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ImageView arrow, CircleImageView groupImg, TextView groupNameLbl,
                                       TextView numberOfMembers,
                                       TextView numberOfMembersLbl, TextView numberOfNewNotification, TextView numberOfPending,
                                       TextView numberOfPendingLbl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.groupImg = groupImg;
        this.groupNameLbl = groupNameLbl;
        this.numberOfMembers = numberOfMembers;
        this.numberOfMembersLbl = numberOfMembersLbl;
        this.numberOfNewNotification = numberOfNewNotification;
        this.numberOfPending = numberOfPending;
        this.numberOfPendingLbl = numberOfPendingLbl;
    }

    /**
     * The subclass decides what setting the group triggers; getGroupData only returns the stored
     * value.
     */
    public abstract void setGroupData(@Nullable Group groupData);

    @Nullable
    public Group getGroupData() {
        return mGroupData;
    }

    @NonNull
    public static AdminMainViewCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater rules: true adds the inflated cell to root, false
        // uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdminMainViewCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable Object component) {
        return ViewDataBinding.<AdminMainViewCellBinding>inflateInternal(inflater, R.layout.admin_main_view_cell, root, attachToRoot, component);
    }

    @NonNull
    public static AdminMainViewCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AdminMainViewCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller must add getRoot() to a view
        // hierarchy itself.
        return ViewDataBinding.<AdminMainViewCellBinding>inflateInternal(inflater, R.layout.admin_main_view_cell, null, false, component);
    }

    public static AdminMainViewCellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdminMainViewCellBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must already come from admin_main_view_cell; the binding found for it is cast
        // to this type.
        return (AdminMainViewCellBinding)bind(component, view, R.layout.admin_main_view_cell);
    }
}
