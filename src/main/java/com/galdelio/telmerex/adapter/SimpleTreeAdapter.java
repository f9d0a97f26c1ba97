/*
 * Binds each tree node row, wiring add, rename and delete buttons only when Constants.LEVER parses
 * above 10; otherwise just the name is shown. Add and rename share one dialog with a name field
 * and a yes/no radio pair that writes IS_CHECK. IS_CHECK, yes and no are instance fields that
 * every dialog overwrites, so only the most recently opened dialog drives them. Callers must set
 * IS_CHECK before opening the dialog, because the dialog reads it to preselect a radio button.
 * AddDepartment and UpdateDepartment send IS_CHECK as it stands when the dialog is confirmed.
 */
package com.galdelio.telmerex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galdelio.telmerex.ApplicationView1_2_Act;
import com.galdelio.telmerex.R;
import com.galdelio.telmerex.context.Constants;
import com.galdelio.telmerex.context.TelmeRexUrl;
import com.galdelio.telmerex.handlder.TelmeRexBaseHandler;
import com.telmerex.response.ApplicationView;
import com.tandong.sa.loopj.RequestParams;
import com.zhy.tree.bean.Node;
import com.zhy.tree.bean.TreeListViewAdapter;

import java.util.List;

/**
 * Department tree with add, rename and delete buttons on each row. Every action posts to the
 * server through TelmeRexBaseHandler with code 2006, and the reply goes to handler.
 */
public class SimpleTreeAdapter<T> extends TreeListViewAdapter<T> {
	private ApplicationView1_2_Act context;
	private Handler handler;
	/**
	 * Looked up when renaming to find the node's current IS_CHECK, matching DEPARTMENT_ID against
	 * the node id as a string.
	 */
	private List<ApplicationView> list;
	public SimpleTreeAdapter(ListView mTree, Context context,
							 List<T> datas, int defaultExpandLevel, Handler handler,List<ApplicationView> list)
			throws IllegalArgumentException, IllegalAccessException {
		super(mTree, context, datas, defaultExpandLevel);
		// The dialogs use this activity's getLayoutInflater and getWindow, so the context must be
		// an ApplicationView1_2_Act.
		this.context=(ApplicationView1_2_Act)context;
		this.handler=handler;
		this.list=list;
	}
	@Override
	public View getConvertView(final Node node, final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.list_item,
					parent, false);
			viewHolder = new ViewHolder();
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.id_treenode_icon);
			viewHolder.label = (TextView) convertView
					.findViewById(R.id.id_treenode_label);
			viewHolder.id_treenode_add=(Button) convertView
					.findViewById(R.id.id_treenode_button2);
			viewHolder.id_treenode_rev=(Button) convertView
					.findViewById(R.id.id_treenode_button1);
			viewHolder.id_treenode_del=(Button) convertView
					.findViewById(R.id.id_treenode_button);


			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.label.setText(node.getName());
		// Parsed on every bind and throws NumberFormatException if LEVER is not numeric. For
		// example, "11" shows the buttons and "10" hides all three.
		if(Integer.parseInt(Constants.LEVER)>10){
		// The first visible row is treated as the root: it keeps add and the icon, but cannot be
		// renamed or deleted.
		if(position==0){
			viewHolder.id_treenode_rev.setVisibility(View.GONE);
			viewHolder.id_treenode_del.setVisibility(View.GONE);
			viewHolder.icon.setVisibility(View.VISIBLE);
		}else{
			viewHolder.id_treenode_rev.setVisibility(View.VISIBLE);
			// Leaf nodes, with an icon of -1, can be deleted. Nodes with an icon show it in place
			// of the delete button.
			if (node.getIcon() == -1) {
				viewHolder.id_treenode_del.setVisibility(View.VISIBLE);
				viewHolder.icon.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.id_treenode_del.setVisibility(View.GONE);
				viewHolder.icon.setVisibility(View.VISIBLE);
			}
		}
		// Listeners are re-set on each bind so the captured node and position match the row's
		// current content.
		viewHolder.id_treenode_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DialogSubmit(node.getId());
			}
		});
		viewHolder.id_treenode_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Resets IS_CHECK so a new department dialog starts with "yes" selected.
				IS_CHECK="0";
				if(position!=0){
					showDialog_Layout(node.getId(),"0","");
				}else{
					// The first row adds under parent id 0 rather than its own node id.
					showDialog_Layout(0,"0","");
				}
			}
		});
			viewHolder.id_treenode_rev.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Renaming starts from the IS_CHECK of the node's own entry in list.
					for(ApplicationView department : list){
						if(department.getDEPARTMENT_ID().equals(String.valueOf(node.getId()))){
							IS_CHECK=department.getIS_CHECK();
						}
					}
					// Mode "1" means rename, so the field is prefilled with the current name.
					showDialog_Layout(node.getId(),"1",node.getName());
				}
			});
		}else{
			viewHolder.id_treenode_add.setVisibility(View.GONE);
			viewHolder.id_treenode_rev.setVisibility(View.GONE);
			viewHolder.id_treenode_del.setVisibility(View.GONE);
		}
		return convertView;
	}

	public void AddDepartment(int parentId,String departmentName){
		RequestParams params=new RequestParams();
		params.add("CORPORATION_ID", Constants.CORPORATION_ID);
		params.add("P_DEPARTMENT_ID", String.valueOf(parentId));
		params.add("DEPARTMENT_NAME", departmentName);
		params.add("USER_ID", Constants.User_ID);
		params.add("IS_CHECK", IS_CHECK);
		String locationUrl=TelmeRexUrl.httpurl+"CorporationAction_addDepartment.action";
		// TelmeRexBaseHandler gets the form params; its reply reaches handler under code 2006.
		new TelmeRexBaseHandler(locationUrl,0,2006,handler,context,params).submit();
	}
	/**
	 * Sends only the corporation and department IDs; it is called after confirmation in
	 * DialogSubmit.
	 */
	public void DeleteDepartment(int departmentId){
		RequestParams params=new RequestParams();
		params.add("CORPORATION_ID", Constants.CORPORATION_ID);
		params.add("DEPARTMENT_ID", String.valueOf(departmentId));
		String locationUrl=TelmeRexUrl.httpurl+"CorporationAction_deleteDepartment.action";
		new TelmeRexBaseHandler(locationUrl,0,2006,handler,context,params).submit();
	}
	public void UpdateDepartment(int departmentId,String departmentName){
		RequestParams params=new RequestParams();
		params.add("CORPORATION_ID", Constants.CORPORATION_ID);
		params.add("DEPARTMENT_ID", String.valueOf(departmentId));
		params.add("DEPARTMENT_NAME", departmentName);
		params.add("USER_ID", Constants.User_ID);
		params.add("IS_CHECK", IS_CHECK);
		String locationUrl=TelmeRexUrl.httpurl+"CorporationAction_updateDepartment.action";
		new TelmeRexBaseHandler(locationUrl,0,2006,handler,context,params).submit();
	}
	/**
	 * The id is copied into a final local so the dialog's click handler can capture it; cancel
	 * does nothing beyond dismissal.
	 */
	public void DialogSubmit(int nodeId){
		final int departmentId = nodeId;
		new AlertDialog.Builder(context).setTitle("确认删除？").setIcon(android.R.drawable.ic_dialog_info).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				DeleteDepartment(departmentId);
			}
		}).setNegativeButton("返回", new DialogInterface.OnClickListener() {//设置取消按钮
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}
	/**
	 * Mode "0" adds a child under departmentId, and any other mode renames departmentId. A fresh
	 * layout is inflated each time, replacing the yes and no fields.
	 */
	private void showDialog_Layout(final int departmentId, final String mode, String name) {
		LayoutInflater inflater = context.getLayoutInflater();
		View layout = inflater.inflate(R.layout.lxgl_dialog,null);
		final EditText lxgl_dialog_editText1=(EditText)layout.findViewById(R.id.lxgl_dialog_editText1);
		lxgl_dialog_editText1.setText(name);
		RadioGroup mRadioGroup1=(RadioGroup)layout.findViewById(R.id.lxgl_dialog_gendergroup);
		yes=(RadioButton)layout.findViewById(R.id.lxgl_dialog_yes);
		no=(RadioButton) layout.findViewById(R.id.lxgl_dialog_no);
		// Preselects from IS_CHECK, "0" for yes and "1" for no. The change listener is attached
		// afterwards, so this preselection does not trigger it.
		if(IS_CHECK.equals("0")){
			yes.setChecked(true);
		}else{
			no.setChecked(true);
		}
		mRadioGroup1.setOnCheckedChangeListener(radiogpchange);
		AlertDialog.Builder builder = new AlertDialog.Builder(
				context);
		builder.setView(layout)
				.setNegativeButton("取消",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
										int whichButton) {
						// Resets the activity window's soft input mode to ADJUST_RESIZE; the same
						// call follows confirm.
						hintKbTwo();
					}
				});
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
										int which) {
						// The text is read when confirm is pressed, and an empty name is sent as
						// is.
						if(mode.equals("0")){
							AddDepartment(departmentId, lxgl_dialog_editText1.getText().toString());
						}else{
							UpdateDepartment(departmentId, lxgl_dialog_editText1.getText().toString());
						}

						hintKbTwo();
					}
				});
		builder.show();
	}
	/**
	 * Holds "0" for yes or "1" for no, and is shared between the dialog and the add and update
	 * requests.
	 */
	private String IS_CHECK="0";
	private RadioButton yes;
	private RadioButton no;
	private RadioGroup.OnCheckedChangeListener radiogpchange=new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Compares against the radio buttons of the latest dialog; any other id leaves
			// IS_CHECK unchanged.
			if(checkedId==yes.getId()){
				IS_CHECK="0";
			}else if (checkedId==no.getId()){
				IS_CHECK="1";
			}
		}
	};

	private void hintKbTwo() {
		context.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	private final class ViewHolder
	{
		ImageView icon;
		TextView label;
		Button id_treenode_add;
		Button id_treenode_del;
		Button id_treenode_rev;
	}

}
