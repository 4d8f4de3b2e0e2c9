-- config_geral.dtx: the general settings (one row) that config and notificacao read and write.
CREATE TABLE config_geral (registro INTEGER, inatividade BOOL, scroll BOOL, valor1 TEXT, valor3 TEXT);
INSERT INTO config_geral VALUES(1,'false','false','ativo','');
