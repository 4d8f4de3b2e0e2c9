/*
 * Holds nine process-wide text values and one integer, all public static so other modules can read
 * and set them. _process_globals resets the texts to empty and the integer to 0.
 */
package com.quavivo;

public class fotos {
	public static fotos mostCurrent;
	public static String _fototipo = "";
	public static String _data = "";
	public static String _hora = "";
	public static String _placa = "";
	public static String _marca = "";
	public static String _modelo = "";
	public static String _rua1 = "";
	public static String _rua2 = "";
	public static String _infracao = "";
	public static int _registroveiculo = 0;
	public static String _process_globals() throws Exception {
		_fototipo = "";
		_data = "";
		_hora = "";
		_placa = "";
		_marca = "";
		_modelo = "";
		_rua1 = "";
		_rua2 = "";
		_infracao = "";
		_registroveiculo = 0;
		return "";
	}
}
