/*
 * Shows a panel at a given position and size on the owning component's view group, with a title
 * label across its top. _initialize must run before _showpanel, because it creates the BA context
 * and calls _class_globals, which makes the panel wrapper that _showpanel then initializes and
 * fills. The method table in htSubs is static, so it is shared by every instance and loaded only
 * once. callSub dispatches nothing and reports every sub as not found.
 */
package com.quavivo;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class paneldialog extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
	/**
	 * Sub-name-to-method table shared by all instances; it is null until the first instance
	 * initializes, and later BA instances receive the filled table.
	 */
	private static HashMap<String, Method> htSubs;

	public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public b4a.example.dateutils _dateutils = null;
public com.quavivo.main _main = null;
public com.quavivo.codigo_infracao _codigo_infracao = null;
public com.quavivo.incluir _incluir = null;
public com.quavivo.aviso _aviso = null;
public com.quavivo.menuprincipal _menuprincipal = null;
public com.quavivo.comprepacote _comprepacote = null;
public com.quavivo.firebasemessaging _firebasemessaging = null;
public com.quavivo.sobre _sobre = null;
public com.quavivo.buscar_placas _buscar_placas = null;
public com.quavivo.camera _camera = null;
public com.quavivo.camera1 _camera1 = null;
public com.quavivo.checkversion _checkversion = null;
public com.quavivo.codigo_municipios _codigo_municipios = null;
public com.quavivo.comandos _comandos = null;
public com.quavivo.config _config = null;
public com.quavivo.configprazo _configprazo = null;
public com.quavivo.controle _controle = null;
public com.quavivo.downloadruas _downloadruas = null;
public com.quavivo.downloadservice _downloadservice = null;
public com.quavivo.etilometro _etilometro = null;
public com.quavivo.extensao _extensao = null;
public com.quavivo.fotos _fotos = null;
public com.quavivo.httputils2service _httputils2service = null;
public com.quavivo.incluir_digitar _incluir_digitar = null;
public com.quavivo.incluir_digitar_obs _incluir_digitar_obs = null;
public com.quavivo.isserveronline _isserveronline = null;
public com.quavivo.logon _logon = null;
public com.quavivo.menulocal _menulocal = null;
public com.quavivo.meu_local _meu_local = null;
public com.quavivo.notificacao _notificacao = null;
public com.quavivo.openplaystore _openplaystore = null;
public com.quavivo.painelaviso _painelaviso = null;
public com.quavivo.placasveiculos _placasveiculos = null;
public com.quavivo.reiniciarapp _reiniciarapp = null;
public com.quavivo.restricoescnh _restricoescnh = null;
public com.quavivo.starter _starter = null;
public com.quavivo.statemanager _statemanager = null;
public com.quavivo.termo _termo = null;
public com.quavivo.velocidade _velocidade = null;
public com.quavivo.verfoto _verfoto = null;
public com.quavivo.widget _widget = null;

private void innerInitialize(BA _ba) throws Exception {
	// The BA context is built only once per instance, so calling _initialize again reuses it but
	// still reruns the globals setup below.
	if (this.ba == null) {
		this.ba = new BA(_ba, this, htSubs, "com.quavivo.paneldialog");
		// Only the first instance reaches this branch; loadHtSubs fills the table by reflection
		// over this class, and storing it in the static field spares later instances the scan.
		if (htSubs == null) {
			this.ba.loadHtSubs(this.getClass());
			htSubs = this.ba.htSubs;
		}
	}
	// In shell mode the globals are initialized by reflection instead of through an event
	if (BA.isShellModeRuntimeCheck(this.ba)) {
		this.getClass().getMethod("_class_globals", com.quavivo.paneldialog.class).invoke(this, new Object[] {null});
		return;
	}
	// Outside shell mode the same globals setup is requested by event name, so the replaced
	// _panel1 is fresh after every _initialize.
	this.ba.raiseEvent2(null, true, "class_globals", false);
}
public String  _class_globals() throws Exception{
// The wrapper is created here but not yet initialized; _showpanel initializes it and adds it to a
// view group.
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * The panel is placed at (_x, _y) with the given size in ba.vg; _ct is the title's text colour and
 * _tsize its text size.
 */
public String  _showpanel(int _x,int _y,int _width,int _height,String _title,int _ct,int _tsize) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
// An empty event name is passed for the panel, so no named event subs are tied to it.
_panel1.Initialize(ba,"");
ba.vg.addView((android.view.View)(_panel1.getObject()),new anywheresoftware.b4a.BALayout.LayoutParams(_x,_y,_width,_height));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle.Initialize(ba,"");
_lbltitle.setText(BA.ObjectToCharSequence(_title));
_lbltitle.setTextColor(_ct);
_lbltitle.setTextSize((float) (_tsize));
// The label starts at the panel's top-left corner and takes its full width; height -2 is Android's
// wrap-content value, so with _width 300 the label is 300 wide and only as tall as its text.
_panel1.AddView((android.view.View)(_lbltitle.getObject()),(int) (0),(int) (0),_width,(int) (-2));
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
	// The sender is recorded for any call, yet SubNotFound is always returned whatever method name
	// is asked for.
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
}
