// The app's HTTP job class module (missing here; written from its callers): one request, its result and the jobdone event.
package com.quavivo;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Shared by all instances: the first instance to initialize loads it, and later ones reuse it.
	 */
	private static HashMap<String, Method> htSubs;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.quavivo.httpjob");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		// Each _initialize call reruns class_globals, so reinitializing a job resets its timeout
		// to 30000 and its method to GET before the name and target are stored.
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public String _jobname = "";
	public boolean _success = false;
	public String _errormessage = "";
	public Object _target = null;
	public Object _tag = null;
	/**
	 * Stays 0 until _complete stores the id the service gave this request. _getstring and _release
	 * use it as the file name in the service's temp folder.
	 */
	public int _taskid = 0;
	/**
	 * In milliseconds. A value of 0 or less makes the service fall back to 30000.
	 */
	public int _timeout = 0;
	public String _method = "";
	public String _link = "";
	public byte[] _data = null;

	public String _class_globals() throws Exception {
		_jobname = "";
		_success = false;
		_errormessage = "";
		_target = null;
		_tag = null;
		_taskid = 0;
		_timeout = 30000;
		_method = "GET";
		_link = "";
		_data = null;
		return "";
	}

	public String _initialize(BA _ba, String _name, Object _targetmodule) throws Exception {
		innerInitialize(_ba);
		_jobname = _name;
		_target = _targetmodule;
		// Starts the request service if it is paused, so that it is running for the requests this
		// job submits.
		if (anywheresoftware.b4a.keywords.Common.IsPaused(ba, httputils2service.getObject()))
			anywheresoftware.b4a.keywords.Common.StartService(ba, httputils2service.getObject());
		return "";
	}

	public String _settimeout(int _ms) throws Exception {
		_timeout = _ms;
		return "";
	}

	public String _download(String _url) throws Exception {
		_link = _url;
		_method = "GET";
		_data = null;
		httputils2service._submitjob(this);
		return "";
	}

	public String _poststring(String _url, String _text) throws Exception {
		_link = _url;
		_method = "POST";
		// The body is sent as UTF-8 bytes, and the service adds the form-urlencoded content type
		// whenever _data is not null.
		_data = _text.getBytes(StandardCharsets.UTF_8);
		httputils2service._submitjob(this);
		return "";
	}

	public String _getstring() throws Exception {
		// Meaningful only after a successful jobdone, because the service copies a response body
		// into this file only for a 2xx answer.
		return new String(Files.readAllBytes(new File(httputils2service._tempfolder, String.valueOf(_taskid)).toPath()), StandardCharsets.UTF_8);
	}

	public String _release() throws Exception {
		// Before _complete the id is 0, and no file is named after it.
		if (_taskid > 0)
			new File(httputils2service._tempfolder, String.valueOf(_taskid)).delete();
		return "";
	}

	/** Called by the service on the main thread when the request of task _id ended. */
	public String _complete(int _id) throws Exception {
		_taskid = _id;
		BA target;
		// _target is either a class instance or a module's Class. For a module, its static
		// processBA field is read by reflection, and it can be null.
		if (_target instanceof B4AClass)
			target = ((B4AClass) _target).getBA();
		else
			target = (BA) ((Class<?>) _target).getField("processBA").get(null);
		// a module that isn't running has no subs to call; waiting subs (Wait For) still resume
		(target != null ? target : ba).raiseEvent(this, "jobdone", this);
		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
