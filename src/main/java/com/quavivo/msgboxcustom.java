/*
 * Builds a BetterDialogs custom-dialog description: a yellow title label inside a fixed-height
 * panel, a semi-transparent body label inside a scroll view, and one or two buttons. Callers must
 * run _initialize first, because it creates the BA context and then the class globals. Those
 * globals create the title label that each build call reuses.
 */
package com.quavivo;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.Accessibility;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

import b4a.example.dateutils;

import flm.b4a.betterdialogs.BetterDialogs;

import java.lang.reflect.Method;
import java.util.HashMap;

public class msgboxcustom extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Common __c = null;
	public LabelWrapper _lbltitle = null;
	public dateutils dateUtilsModule = null;
	public main mainModule = null;
	public codigo_infracao _codigo_infracao = null;
	public incluir incluirModule = null;
	public aviso avisoModule = null;
	public menuprincipal menuPrincipalModule = null;
	public comprepacote comprePacoteModule = null;
	public firebasemessaging firebaseMessagingModule = null;
	public sobre sobreModule = null;
	public buscar_placas _buscar_placas = null;
	public camera cameraModule = null;
	public camera1 camera1Module = null;
	public checkversion checkVersionModule = null;
	public codigo_municipios _codigo_municipios = null;
	public comandos commandsModule = null;
	public config configModule = null;
	public configprazo deadlineConfigModule = null;
	public controle controlModule = null;
	public downloadruas downloadStreetsModule = null;
	public downloadservice downloadServiceModule = null;
	public etilometro breathalyzerModule = null;
	public extensao extensionModule = null;
	public fotos photosModule = null;
	public httputils2service httpUtilsServiceModule = null;
	public incluir_digitar _incluir_digitar = null;
	public incluir_digitar_obs _incluir_digitar_obs = null;
	public isserveronline serverOnlineModule = null;
	public logon logonModule = null;
	public menulocal localMenuModule = null;
	public meu_local _meu_local = null;
	public notificacao notificacaoModule = null;
	public openplaystore openPlayStoreModule = null;
	public painelaviso painelAvisoModule = null;
	public placasveiculos vehiclePlatesModule = null;
	public reiniciarapp restartAppModule = null;
	public restricoescnh _restricoescnh = null;
	public starter starterModule = null;
	public statemanager stateManagerModule = null;
	public termo termsModule = null;
	public velocidade speedModule = null;
	public verfoto _verfoto = null;
	public widget widgetModule = null;

	/**
	 * Shared by all instances: the first initialize fills it through loadHtSubs, and later
	 * instances pass the filled map straight to the BA constructor.
	 */
	private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
		// Only the first call creates the BA. Calling initialize again reuses it but still reruns
		// the class globals, which replaces _lbltitle.
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.quavivo.msgboxcustom");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			
		}
		// In shell mode the globals method is called by reflection. Otherwise it is raised as the
		// class_globals event, so either way _lbltitle ends up non-null.
		if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", msgboxcustom.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

public String  _class_globals() throws Exception{
_lbltitle = new LabelWrapper();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * _h is a pixel height. It sets both the scroll view height and the dialog body height, while the
 * body label is given _h plus 60dip so it can be taller than the visible area and scroll.
 */
public BetterDialogs.CustomDlgParams  _buildcustomdialogparams(String _title,String _text,String _pvalue,String _nvalue,int _h) throws Exception{
// text sizes are divided by the user's font scale so the dialog keeps its layout
_lbltitle.Initialize(ba,"");
_lbltitle.setTextSize((float) (20.0/Accessibility.Accessibility2.GetUserFontScale()));
_lbltitle.setText(BA.ObjectToCharSequence("    "+_title));
_lbltitle.setGravity(Gravity.CENTER_VERTICAL);
_lbltitle.setTextColor(Colors.Yellow);
PanelWrapper _pnltitle = new PanelWrapper();
_pnltitle.Initialize(ba,"");
// Full-width panel, 56dip tall, which matches the title height passed to the dialog below.
_pnltitle.AddView(_lbltitle.getObject(),0,0,Common.PerXToCurrent(100.0F,ba),Common.DipToCurrent(56));
LabelWrapper _lblbody = new LabelWrapper();
_lblbody.Initialize(ba,"");
_lblbody.setColor(Colors.ARGB(160,0,0,0));
_lblbody.setTextColor(Colors.White);
_lblbody.setText(BA.ObjectToCharSequence("\t\t"+_text));
_lblbody.setTextSize((float) (16.0/Accessibility.Accessibility2.GetUserFontScale()));
ScrollViewWrapper _scrollbody = new ScrollViewWrapper();
_scrollbody.Initialize(ba,_h);
PanelWrapper _pnl = _scrollbody.getPanel();
// The label starts 10dip in and is 265dip wide, so it fits inside the 280dip body width.
_pnl.AddView(_lblbody.getObject(),Common.DipToCurrent(10),0,Common.DipToCurrent(265),_h+Common.DipToCurrent(60));
ButtonWrapper _pbtn1 = new ButtonWrapper();
_pbtn1.Initialize(ba,"");
_pbtn1.setText(BA.ObjectToCharSequence(_pvalue));
_pbtn1.setTextColor(Colors.Black);
_pbtn1.setTextSize((float) (8.0/Accessibility.Accessibility2.GetUserFontScale()));
ButtonWrapper _nbtn1 = new ButtonWrapper();
_nbtn1.Initialize(ba,"");
_nbtn1.setText(BA.ObjectToCharSequence(_nvalue));
_nbtn1.setTextColor(Colors.Black);
_nbtn1.setTextSize((float) (8.0/Accessibility.Accessibility2.GetUserFontScale()));
BetterDialogs.CustomDlgParams _dialog = new BetterDialogs.CustomDlgParams();
_dialog.Initialize();
_dialog.setTitle(_pnltitle.getObject());
_dialog.setTitleHeight(Common.DipToCurrent(56));
_dialog.setDialogBody(_scrollbody.getObject());
_dialog.setBodyWidth(Common.DipToCurrent(280));
_dialog.setBodyHeight(_h);
// Adds 70dip to whatever height the inner panel has at this point. For example, at a density of 2
// that adds 140 pixels of extra scroll range.
_pnl.setHeight(_pnl.getHeight()+Common.DipToCurrent(70));
_dialog.setPositiveButton(_pbtn1.getObject());
// An empty _nvalue gives a one-button dialog, although the negative button object is still
// created. A null _nvalue would throw a NullPointerException from equals.
if ((_nvalue).equals("") == false) { 
_dialog.setNegativeButton(_nbtn1.getObject());
 };
return _dialog;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is recorded, but the method always returns SubNotFound, so no sub is dispatched by
// name through this delegator.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
