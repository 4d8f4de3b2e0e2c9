/*
 * Rebuilds the app's unlocked-feature state from Google Play billing. On initialization it
 * connects the billing client, queries one-time products ("inapp") and then subscriptions
 * ("subs"), and maps each purchased product id onto string flags held in the main module. Those
 * flags are then saved as "true" or "false" through statemanager settings. The restore runs as a
 * resumable state machine that returns at each WaitFor and continues when the matching billing
 * event delivers its arguments. _class_globals must build the client and id list before
 * _initialize uses them, and main's flagoneb and flagtwoa are raised once each query's settings
 * are saved.
 */
package com.quavivo;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class packbilling extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub-name to Method table is loaded by the first instance only and shared by
     * every later instance.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // A second initialize on the same instance keeps the existing BA and does not reload the
        // table.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.quavivo.packbilling");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // The globals step has to run here, because _initialize dereferences _billingclient right
        // after this method returns.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", com.quavivo.packbilling.class).invoke(this, new Object[] {null});
		}
        else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

 /**
  * Supplies True, False, WaitFor, ArrayToList and LogImpl to the code below.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.BillingClientWrapper _billingclient = null;
public anywheresoftware.b4a.objects.collections.List _skulist = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Holds the feature flags and the two completion flags that the restore routine writes.
 */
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
/**
 * Provides setsetting and savesettings, which persist each flag as the text "true" or "false".
 */
public com.quavivo.statemanager _statemanager = null;
public com.quavivo.termo _termo = null;
public com.quavivo.velocidade _velocidade = null;
public com.quavivo.verfoto _verfoto = null;
public com.quavivo.widget _widget = null;
/**
 * These event handlers are empty; the restore routine receives the same events' arguments through
 * its WaitFor calls as result[].
 */
public void  _billing_acknowledgecompleted(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _billingresult) throws Exception{
}
public void  _billing_connected(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _billingresult) throws Exception{
}
public void  _billing_purchasesquerycompleted(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _billingresult,anywheresoftware.b4a.objects.collections.List _purchases) throws Exception{
}
public String  _billing_purchasesupdated(anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _billingresult,anywheresoftware.b4a.objects.collections.List _purchases) throws Exception{
return "";
}
/**
 * List order is a contract: positions 0 to 3 map to the four one-time product flags and position 4
 * maps to the subscription.
 */
public String  _class_globals() throws Exception{
_billingclient = new anywheresoftware.b4a.objects.BillingClientWrapper();
_skulist = new anywheresoftware.b4a.objects.collections.List();
// Product ids, indexed by position in the purchase checks below
_skulist = __c.ArrayToList(new String[]{"QUAVIVO_REMOVE_ANUNCIOS","QUAVIVO_CTB_PENALIDADE","QUAVIVO_ETILOMETRO","QUAVIVO_FICHAS_MBFT","QUAVIVO_ASSINATURA_MENSAL"});
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// The event prefix "billing" must match the event names awaited in the restore routine, such as
// billing_connected.
_billingclient.Initialize(ba,"billing");
// Returns at the first WaitFor, so _initialize finishes before any purchase data has arrived.
_restorepurchases();
return "";
}
// Checks in-app purchases and subscriptions and stores the unlocked features in the settings
public void  _restorepurchases() throws Exception{
ResumableSub_RestorePurchases rsub = new ResumableSub_RestorePurchases(this);
// A null result with state 0 starts the routine from the top.
rsub.resume(ba, null);
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// Records the sender and reports SubNotFound for every name, so this delegate itself handles no
// sub.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Locals are kept in fields because each pause returns from resume and loses the Java stack.
 */
public static class ResumableSub_RestorePurchases extends BA.ResumableSub {
public ResumableSub_RestorePurchases(com.quavivo.packbilling parent) {
this.parent = parent;
}
com.quavivo.packbilling parent;
anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper _result = null;
anywheresoftware.b4a.objects.collections.List _purchases = null;
anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper _purchase = null;
/**
 * The index and length of each loop are fields so iteration can continue after a pause inside the
 * loop body.
 */
anywheresoftware.b4a.BA.IterableList group14;
int index14;
int groupLen14;
anywheresoftware.b4a.BA.IterableList group18;
int index18;
int groupLen18;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks to dispatch again; a return is a pause; state -1
    // means finished.
    while (true) {
        switch (state) {
            case -1:
return;

            case 0:
this.state = 1;
// The resume state is set to 91 after registering, so the next resume reads the connection result
// from result[0].
parent.__c.WaitFor("billing_connected", ba, this, parent._billingclient.ConnectIfNeeded(ba));
this.state = 91;
return;
case 91:
this.state = 1;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
;
if (true) break;

case 1:
// A failed connection goes to state 90 and ends the routine, skipping both queries.
this.state = 90;
if (_result.getIsSuccess()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.WaitFor("billing_purchasesquerycompleted", ba, this, parent._billingclient.QueryPurchases(ba,"inapp"));
this.state = 92;
return;
case 92:
this.state = 4;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
_purchases = (anywheresoftware.b4a.objects.collections.List) result[1];
;
if (true) break;

// A failed one-time query goes to 66: the flags keep their old values, nothing is saved, flagoneb
// is not set, and the subscription query still runs.
case 4:
this.state = 66;
if (_result.getIsSuccess()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// All four flags are reset before scanning, so a product that is no longer returned ends up as
// "false".
parent._main._var_remove_anuncios /*String*/  = BA.ObjectToString(parent.__c.False);
parent._main._var_ctb_penalidade /*String*/  = BA.ObjectToString(parent.__c.False);
parent._main._var_etilometro /*String*/  = BA.ObjectToString(parent.__c.False);
parent._main._var_fichas_mbft /*String*/  = BA.ObjectToString(parent.__c.False);
 if (true) break;

case 7:
this.state = 34;
_purchase = new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper();
group14 = _purchases;
index14 = 0;
// The size is read once, so the loop covers exactly the items present when the query completed.
groupLen14 = group14.getSize();
this.state = 93;
if (true) break;

case 93:
this.state = 34;
// When the index reaches the length, control moves to state 34 to persist the flags.
if (index14 < groupLen14) {
this.state = 9;
_purchase = (anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper(), (com.android.billingclient.api.Purchase)(group14.Get(index14)));
}if (true) break;

case 9:
this.state = 10;
// A purchase that is not in the purchased state jumps straight to 94, skipping all id checks.
if (_purchase.getPurchaseState() != anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper.STATE_PURCHASED) { 
this.state = 94;
}if (true) break;

case 10:
this.state = 15;
// The test matches a substring after upper-casing: "quavivo_etilometro" becomes
// "QUAVIVO_ETILOMETRO", which contains entry 2 and sets the etilometro flag. The four checks are
// independent, so one id can set several flags.
if (_purchase.getSku().toUpperCase().contains(BA.ObjectToString(parent._skulist.Get((int) (0))))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
parent._main._var_remove_anuncios /*String*/  = BA.ObjectToString(parent.__c.True);
 if (true) break;

case 15:
this.state = 16;
;
if (true) break;

case 16:
this.state = 21;
if (_purchase.getSku().toUpperCase().contains(BA.ObjectToString(parent._skulist.Get((int) (1))))) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
parent._main._var_ctb_penalidade /*String*/  = BA.ObjectToString(parent.__c.True);
 if (true) break;

case 21:
this.state = 22;
;
if (true) break;

case 22:
this.state = 27;
if (_purchase.getSku().toUpperCase().contains(BA.ObjectToString(parent._skulist.Get((int) (2))))) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 27;
parent._main._var_etilometro /*String*/  = BA.ObjectToString(parent.__c.True);
 if (true) break;

case 27:
this.state = 28;
;
if (true) break;

case 28:
this.state = 33;
if (_purchase.getSku().toUpperCase().contains(BA.ObjectToString(parent._skulist.Get((int) (3))))) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 33;
parent._main._var_fichas_mbft /*String*/  = BA.ObjectToString(parent.__c.True);
 if (true) break;

case 33:
this.state = 94;
;
 if (true) break;

case 94:
// Advances the index and returns to the bounds test in state 93.
this.state = 93;
index14++;
if (true) break;

case 34:
this.state = 41;
// Reads back the "true" or "false" text as a boolean and writes a matching setting for each of the
// four flags.
if (BA.ObjectToBoolean(parent._main._var_remove_anuncios /*String*/ )) { 
this.state = 36;
}else {
this.state = 38;
}if (true) break;

case 36:
this.state = 41;
parent._statemanager._setsetting(parent.getActivityBA(),"VAR_REMOVE_ANUNCIOS","true");
 if (true) break;

case 38:
this.state = 41;
parent._statemanager._setsetting(parent.getActivityBA(),"VAR_REMOVE_ANUNCIOS","false");
 if (true) break;

case 41:
this.state = 42;
;
if (true) break;

case 42:
this.state = 49;
if (BA.ObjectToBoolean(parent._main._var_ctb_penalidade /*String*/ )) { 
this.state = 44;
}else {
this.state = 46;
}if (true) break;

case 44:
this.state = 49;
parent._statemanager._setsetting(parent.getActivityBA(),"VAR_CTB_PENALIDADE","true");
 if (true) break;

case 46:
this.state = 49;
parent._statemanager._setsetting(parent.getActivityBA(),"VAR_CTB_PENALIDADE","false");
 if (true) break;

case 49:
this.state = 50;
;
if (true) break;

case 50:
this.state = 57;
if (BA.ObjectToBoolean(parent._main._var_etilometro /*String*/ )) { 
this.state = 52;
}else {
this.state = 54;
}if (true) break;

case 52:
this.state = 57;
parent._statemanager._setsetting(parent.getActivityBA(),"VAR_ETILOMETRO","true");
 if (true) break;

case 54:
this.state = 57;
parent._statemanager._setsetting(parent.getActivityBA(),"VAR_ETILOMETRO","false");
 if (true) break;

case 57:
this.state = 58;
;
if (true) break;

case 58:
this.state = 65;
if (BA.ObjectToBoolean(parent._main._var_fichas_mbft /*String*/ )) { 
this.state = 60;
}else {
this.state = 62;
}if (true) break;

case 60:
this.state = 65;
parent._statemanager._setsetting(parent.getActivityBA(),"VAR_FICHAS_MBFT","true");
 if (true) break;

case 62:
this.state = 65;
parent._statemanager._setsetting(parent.getActivityBA(),"VAR_FICHAS_MBFT","false");
 if (true) break;

case 65:
this.state = 66;
;
// All four settings are saved together once, and then flagoneb marks that the one-time restore has
// finished.
parent._statemanager._savesettings(parent.getActivityBA());
parent._main._flagoneb /*boolean*/  = parent.__c.True;
 if (true) break;

case 66:
this.state = 67;
// Reached from both outcomes of the one-time query, so the subscription state is refreshed even
// when that query failed.
parent.__c.WaitFor("billing_purchasesquerycompleted", ba, this, parent._billingclient.QueryPurchases(ba,"subs"));
this.state = 95;
return;
case 95:
this.state = 67;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
_purchases = (anywheresoftware.b4a.objects.collections.List) result[1];
;
if (true) break;

case 67:
this.state = 89;
// On failure control goes to 89 and ends; the subscription flag, its date, the setting and
// flagtwoa are all left unchanged.
if (_result.getIsSuccess()) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
// Reset so that an expired or missing subscription saves as "false".
parent._main._var_assinatura_mensal /*String*/  = BA.ObjectToString(parent.__c.False);
 if (true) break;

case 70:
this.state = 81;
_purchase = new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper();
group18 = _purchases;
index18 = 0;
groupLen18 = group18.getSize();
this.state = 96;
if (true) break;

case 96:
this.state = 81;
if (index18 < groupLen18) {
this.state = 72;
_purchase = (anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper(), (com.android.billingclient.api.Purchase)(group18.Get(index18)));
}if (true) break;

case 72:
this.state = 73;
// Non-purchased items skip to 97, the loop increment.
if (_purchase.getPurchaseState() != anywheresoftware.b4a.objects.BillingClientWrapper.PurchaseWrapper.STATE_PURCHASED) { 
this.state = 97;
}if (true) break;

case 73:
this.state = 80;
if (_purchase.getSku().toUpperCase().contains(BA.ObjectToString(parent._skulist.Get((int) (4))))) { 
this.state = 75;
}if (true) break;

case 75:
this.state = 76;
// If several purchases match entry 4, the last one iterated sets the stored purchase time.
parent._main._var_assinatura_mensal /*String*/  = BA.ObjectToString(parent.__c.True);
parent._main._var_assinatura_data = _purchase.getPurchaseTime();
 if (true) break;

case 76:
this.state = 79;
// Only an unacknowledged subscription is acknowledged; this pause happens mid-loop, which is why
// index18 and groupLen18 are fields.
if (_purchase.getIsAcknowledged()==parent.__c.False) { 
this.state = 78;
}if (true) break;

case 78:
this.state = 79;
parent.__c.WaitFor("billing_acknowledgecompleted", ba, this, parent._billingclient.AcknowledgePurchase(ba,_purchase.getPurchaseToken(),""));
this.state = 98;
return;
case 98:
this.state = 79;
_result = (anywheresoftware.b4a.objects.BillingClientWrapper.BillingResultWrapper) result[0];
// The acknowledge outcome is only logged; a failure does not clear the subscription flag.
parent.__c.LogImpl("863701032","Acknowledged Assinatura: "+BA.ObjectToString(_result.getIsSuccess()),0);
 if (true) break;

case 79:
this.state = 80;
;
 if (true) break;

case 80:
this.state = 97;
;
 if (true) break;

case 97:
// Moves to the next purchase and re-tests the bounds in state 96.
this.state = 96;
index18++;
if (true) break;

case 81:
this.state = 88;
// The flag is persisted in the same way as the one-time product flags.
if (BA.ObjectToBoolean(parent._main._var_assinatura_mensal /*String*/ )) { 
this.state = 83;
}else {
this.state = 85;
}if (true) break;

case 83:
this.state = 88;
parent._statemanager._setsetting(parent.getActivityBA(),"VAR_ASSINATURA_MENSAL","true");
 if (true) break;

case 85:
this.state = 88;
parent._statemanager._setsetting(parent.getActivityBA(),"VAR_ASSINATURA_MENSAL","false");
 if (true) break;

case 88:
this.state = 89;
;
// Saves the subscription setting and then raises flagtwoa to mark that this step has finished.
parent._statemanager._savesettings(parent.getActivityBA());
parent._main._flagtwoa /*boolean*/  = parent.__c.True;
 if (true) break;

case 89:
this.state = 90;
;
 if (true) break;

case 90:
// Once the state is -1, any further resume returns immediately.
this.state = -1;
;
if (true) break;

            }
        }
    }
}
}
