-- config.dtx: the deadline reminder's settings (one row, as configprazo creates it), the street suggestion's city and the login that config reads.
CREATE TABLE config_prazo (inicializado,prazo BOOL, intervalo INTEGER, prazomin INTEGER, prazomax INTEGER, prazo1max INTEGER, prazo1min INTEGER, prazo2max INTEGER, prazo2min INTEGER, prazo3max INTEGER, prazo3min INTEGER, prazo4max INTEGER, prazo4min INTEGER, som BOOL, vibrar BOOL, lastnotify INTEGER, linha INTEGER, msgcount INTEGER, lida BOOL, lastnotifyserver INTEGER, notcount INTEGER);
INSERT INTO config_prazo VALUES('false','true',0,10,30,30,30,30,30,30,30,30,30,'true','true',0,1,0,'false',0,0);
CREATE TABLE config_sugerir (linha INTEGER, sugerir BOOL, cidade TEXT, estado TEXT);
INSERT INTO config_sugerir VALUES(1,'false','','');
CREATE TABLE user_login (usuario TEXT);
INSERT INTO user_login VALUES('admin');
