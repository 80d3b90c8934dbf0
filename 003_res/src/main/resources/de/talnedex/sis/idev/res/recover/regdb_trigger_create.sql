-- Triggers of the RegDB that record every inserted or updated row of the tables data/sync exports
-- in <table>_ch (CHANGEID, ZEITPUNKT, ACTION, STATUS, key columns). Rows are deleted by setting
-- STATUS to LOESCH, so the update trigger also records deletions. Each statement ends in §§
-- (recover/FullRecovery, .ci/create-databases).

DROP TRIGGER IF EXISTS adressen_ch_ins§§
CREATE TRIGGER adressen_ch_ins AFTER INSERT ON adressen FOR EACH ROW
  INSERT INTO adressen_ch SET ZEITPUNKT = NOW(), ACTION = 'INSERT', STATUS = IFNULL(NEW.STATUS, ''), ADRESSEN_ID = NEW.ADRESSEN_ID§§

DROP TRIGGER IF EXISTS adressen_ch_upd§§
CREATE TRIGGER adressen_ch_upd AFTER UPDATE ON adressen FOR EACH ROW
  INSERT INTO adressen_ch SET ZEITPUNKT = NOW(), ACTION = 'UPDATE', STATUS = IFNULL(NEW.STATUS, ''), ADRESSEN_ID = NEW.ADRESSEN_ID§§

DROP TRIGGER IF EXISTS ansprechpartner_ch_ins§§
CREATE TRIGGER ansprechpartner_ch_ins AFTER INSERT ON ansprechpartner FOR EACH ROW
  INSERT INTO ansprechpartner_ch SET ZEITPUNKT = NOW(), ACTION = 'INSERT', STATUS = IFNULL(NEW.STATUS, ''), ANSPRECHPARTNER_ID = NEW.ANSPRECHPARTNER_ID§§

DROP TRIGGER IF EXISTS ansprechpartner_ch_upd§§
CREATE TRIGGER ansprechpartner_ch_upd AFTER UPDATE ON ansprechpartner FOR EACH ROW
  INSERT INTO ansprechpartner_ch SET ZEITPUNKT = NOW(), ACTION = 'UPDATE', STATUS = IFNULL(NEW.STATUS, ''), ANSPRECHPARTNER_ID = NEW.ANSPRECHPARTNER_ID§§

DROP TRIGGER IF EXISTS filter_ch_ins§§
CREATE TRIGGER filter_ch_ins AFTER INSERT ON filter FOR EACH ROW
  INSERT INTO filter_ch SET ZEITPUNKT = NOW(), ACTION = 'INSERT', STATUS = IFNULL(NEW.STATUS, ''), FILTER_ID = NEW.FILTER_ID§§

DROP TRIGGER IF EXISTS filter_ch_upd§§
CREATE TRIGGER filter_ch_upd AFTER UPDATE ON filter FOR EACH ROW
  INSERT INTO filter_ch SET ZEITPUNKT = NOW(), ACTION = 'UPDATE', STATUS = IFNULL(NEW.STATUS, ''), FILTER_ID = NEW.FILTER_ID§§

DROP TRIGGER IF EXISTS firmen_ch_ins§§
CREATE TRIGGER firmen_ch_ins AFTER INSERT ON firmen FOR EACH ROW
  INSERT INTO firmen_ch SET ZEITPUNKT = NOW(), ACTION = 'INSERT', STATUS = IFNULL(NEW.STATUS, ''), FIRMEN_ID = NEW.FIRMEN_ID§§

DROP TRIGGER IF EXISTS firmen_ch_upd§§
CREATE TRIGGER firmen_ch_upd AFTER UPDATE ON firmen FOR EACH ROW
  INSERT INTO firmen_ch SET ZEITPUNKT = NOW(), ACTION = 'UPDATE', STATUS = IFNULL(NEW.STATUS, ''), FIRMEN_ID = NEW.FIRMEN_ID§§

DROP TRIGGER IF EXISTS melder_zusammenfuehrung_ch_ins§§
CREATE TRIGGER melder_zusammenfuehrung_ch_ins AFTER INSERT ON melder_zusammenfuehrung FOR EACH ROW
  INSERT INTO melder_zusammenfuehrung_ch SET ZEITPUNKT = NOW(), ACTION = 'INSERT', STATUS = IFNULL(NEW.STATUS, ''), MELDER_ID = NEW.MELDER_ID, IDENT_MELDER_ID = NEW.IDENT_MELDER_ID§§

DROP TRIGGER IF EXISTS melder_zusammenfuehrung_ch_upd§§
CREATE TRIGGER melder_zusammenfuehrung_ch_upd AFTER UPDATE ON melder_zusammenfuehrung FOR EACH ROW
  INSERT INTO melder_zusammenfuehrung_ch SET ZEITPUNKT = NOW(), ACTION = 'UPDATE', STATUS = IFNULL(NEW.STATUS, ''), MELDER_ID = NEW.MELDER_ID, IDENT_MELDER_ID = NEW.IDENT_MELDER_ID§§

DROP TRIGGER IF EXISTS melderkonto_ch_ins§§
CREATE TRIGGER melderkonto_ch_ins AFTER INSERT ON melderkonto FOR EACH ROW
  INSERT INTO melderkonto_ch SET ZEITPUNKT = NOW(), ACTION = 'INSERT', STATUS = IFNULL(NEW.STATUS, ''), MKTO_ID = NEW.MKTO_ID§§

DROP TRIGGER IF EXISTS melderkonto_ch_upd§§
CREATE TRIGGER melderkonto_ch_upd AFTER UPDATE ON melderkonto FOR EACH ROW
  INSERT INTO melderkonto_ch SET ZEITPUNKT = NOW(), ACTION = 'UPDATE', STATUS = IFNULL(NEW.STATUS, ''), MKTO_ID = NEW.MKTO_ID§§

DROP TRIGGER IF EXISTS satzmuster_ch_ins§§
CREATE TRIGGER satzmuster_ch_ins AFTER INSERT ON satzmuster FOR EACH ROW
  INSERT INTO satzmuster_ch SET ZEITPUNKT = NOW(), ACTION = 'INSERT', STATUS = IFNULL(NEW.STATUS, ''), MUSTER_ID = NEW.MUSTER_ID§§

DROP TRIGGER IF EXISTS satzmuster_ch_upd§§
CREATE TRIGGER satzmuster_ch_upd AFTER UPDATE ON satzmuster FOR EACH ROW
  INSERT INTO satzmuster_ch SET ZEITPUNKT = NOW(), ACTION = 'UPDATE', STATUS = IFNULL(NEW.STATUS, ''), MUSTER_ID = NEW.MUSTER_ID§§

DROP TRIGGER IF EXISTS template_ch_ins§§
CREATE TRIGGER template_ch_ins AFTER INSERT ON template FOR EACH ROW
  INSERT INTO template_ch SET ZEITPUNKT = NOW(), ACTION = 'INSERT', STATUS = IFNULL(NEW.STATUS, ''), TEMPLATE_ID = NEW.TEMPLATE_ID§§

DROP TRIGGER IF EXISTS template_ch_upd§§
CREATE TRIGGER template_ch_upd AFTER UPDATE ON template FOR EACH ROW
  INSERT INTO template_ch SET ZEITPUNKT = NOW(), ACTION = 'UPDATE', STATUS = IFNULL(NEW.STATUS, ''), TEMPLATE_ID = NEW.TEMPLATE_ID§§

DROP TRIGGER IF EXISTS vorbelegung_verwaltung_ch_ins§§
CREATE TRIGGER vorbelegung_verwaltung_ch_ins AFTER INSERT ON vorbelegung_verwaltung FOR EACH ROW
  INSERT INTO vorbelegung_verwaltung_ch SET ZEITPUNKT = NOW(), ACTION = 'INSERT', STATUS = IFNULL(NEW.STATUS, ''), VORBELEGUNG_ID = NEW.VORBELEGUNG_ID§§

DROP TRIGGER IF EXISTS vorbelegung_verwaltung_ch_upd§§
-- The export (MelderRelatedChangesExport_vorbelegung_verwaltung) marks the rows it sent by setting
-- ZEITPUNKT_WWW; that update is not a change to send again.
CREATE TRIGGER vorbelegung_verwaltung_ch_upd AFTER UPDATE ON vorbelegung_verwaltung FOR EACH ROW
  INSERT INTO vorbelegung_verwaltung_ch (ZEITPUNKT, ACTION, STATUS, VORBELEGUNG_ID)
  SELECT NOW(), 'UPDATE', IFNULL(NEW.STATUS, ''), NEW.VORBELEGUNG_ID FROM DUAL WHERE NEW.ZEITPUNKT_WWW <=> OLD.ZEITPUNKT_WWW§§
