-- The bundled catalogue: the build runs this script with sqlite3 into autokatalog.db3 and packs it
-- as an asset, which databaseHelper copies on first start. Lookup tables keep _id 1..n without
-- gaps, since the detail tabs index arrays by _id - 1; a value of 0 in Auto means "no data".
PRAGMA user_version = 19;
BEGIN;

CREATE TABLE Hersteller (_id INTEGER PRIMARY KEY, Hersteller TEXT NOT NULL);
INSERT INTO Hersteller VALUES
 (2,'Alfa Romeo'),(3,'Aston Martin'),(4,'Audi'),(5,'Bentley'),(6,'BMW'),(7,'Bugatti'),
 (9,'Cadillac'),(10,'Chevrolet'),(11,'Chrysler'),(12,'Citroën'),(17,'Dacia'),(13,'Daihatsu'),
 (19,'Dodge'),(20,'Ferrari'),(21,'Fiat'),(55,'Ford'),(24,'Honda'),(56,'Hyundai'),(58,'Infiniti'),
 (27,'Jaguar'),(29,'Jeep'),(30,'Kia'),(31,'Lamborghini'),(32,'Lancia'),(33,'Land Rover'),
 (34,'Lexus'),(35,'Lotus'),(36,'Maserati'),(37,'Mazda'),(57,'McLaren'),(38,'Mercedes-Benz'),
 (40,'Mini'),(41,'Mitsubishi'),(42,'Nissan'),(43,'Opel'),(44,'Peugeot'),(45,'Porsche'),
 (54,'Renault'),(59,'Rolls-Royce'),(60,'Seat'),(48,'Škoda'),(49,'Smart'),(50,'Subaru'),
 (51,'Suzuki'),(52,'Toyota'),(53,'Volkswagen');

CREATE TABLE Modellreihe (_id INTEGER PRIMARY KEY, Hersteller INTEGER NOT NULL, Modellreihe TEXT NOT NULL);
INSERT INTO Modellreihe VALUES (1,53,'Polo'),(2,53,'Golf'),(3,53,'Passat'),(4,4,'A4'),(5,4,'TT');

CREATE TABLE Aufbau (_id INTEGER PRIMARY KEY, Aufbau TEXT NOT NULL);
INSERT INTO Aufbau VALUES (1,'Limousine'),(2,'Coupé'),(3,'Cabrio'),(4,'Kombi'),
 (5,'Limousine Schrägheck'),(6,'Geländewagen'),(7,'Pick-up'),(8,'Van'),(9,'Coupé-Cabrio');
CREATE TABLE Kraftstoff (_id INTEGER PRIMARY KEY, Kraftstoff TEXT NOT NULL);
INSERT INTO Kraftstoff VALUES (1,'Super'),(2,'Diesel'),(3,'Super Plus'),(4,'Normal'),
 (5,'Benzin-Hybrid'),(6,'Erdgas'),(7,'Elektro'),(8,'Wasserstoff'),(9,'Ethanol E85');
CREATE TABLE Antriebsart (_id INTEGER PRIMARY KEY, Antriebsart TEXT NOT NULL);
INSERT INTO Antriebsart VALUES (1,'Frontantrieb'),(2,'Heckantrieb'),(3,'Allrad permanent'),(4,'Allrad zuschaltbar');
CREATE TABLE Option (_id INTEGER PRIMARY KEY, Option TEXT NOT NULL);
INSERT INTO Option VALUES (1,'Serie'),(2,'Optional'),(3,'Nicht erhältlich');
CREATE TABLE Einbaulage (_id INTEGER PRIMARY KEY, Einbaulage TEXT NOT NULL);
INSERT INTO Einbaulage VALUES (1,'Front quer'),(2,'Front längs'),(3,'Mitte'),(4,'Heck');
CREATE TABLE Bauart (_id INTEGER PRIMARY KEY, Bauart TEXT NOT NULL);
INSERT INTO Bauart VALUES (1,'Reihe'),(2,'V'),(3,'Boxer'),(4,'W');
CREATE TABLE Nockenwelle (_id INTEGER PRIMARY KEY, Nockenwelle TEXT NOT NULL);
INSERT INTO Nockenwelle VALUES (1,'OHC'),(2,'DOHC'),(3,'OHV');
CREATE TABLE Nockenwellenantrieb (_id INTEGER PRIMARY KEY, Nockenwellenantrieb TEXT NOT NULL);
INSERT INTO Nockenwellenantrieb VALUES (1,'Zahnriemen'),(2,'Kette'),(3,'Zahnräder');
CREATE TABLE Gemischaufbereitung (_id INTEGER PRIMARY KEY, Gemischaufbereitung TEXT NOT NULL);
INSERT INTO Gemischaufbereitung VALUES (1,'Saugrohreinspritzung'),(2,'Direkteinspritzung'),(3,'Common-Rail'),(4,'Vergaser');
CREATE TABLE Aufladung (_id INTEGER PRIMARY KEY, Aufladung TEXT NOT NULL);
INSERT INTO Aufladung VALUES (1,'Turbolader'),(2,'Kompressor'),(3,'Turbolader und Kompressor');
CREATE TABLE Achse (_id INTEGER PRIMARY KEY, Achse TEXT NOT NULL);
INSERT INTO Achse VALUES (1,'McPherson-Federbeine'),(2,'Doppelquerlenker'),(3,'Mehrlenkerachse'),
 (4,'Verbundlenkerachse'),(5,'Starrachse'),(6,'Schraubenfedern'),(7,'Stabilisator'),(8,'Luftfederung');
CREATE TABLE Bremsen (_id INTEGER PRIMARY KEY, Bremsen TEXT NOT NULL);
INSERT INTO Bremsen VALUES (1,'Scheiben'),(2,'Scheiben innenbelüftet'),(3,'Trommeln'),(4,'Keramik');

-- Prices per country (0 = not sold there); gearboxes give the number of gears, 0 = none,
-- a negative automatic value = continuously variable.
CREATE TABLE Auto (
 _id INTEGER PRIMARY KEY, Hersteller INTEGER NOT NULL, Modellreihe INTEGER NOT NULL DEFAULT 0,
 Modell TEXT NOT NULL, Aufbau INTEGER NOT NULL, Tueren INTEGER NOT NULL DEFAULT 0,
 Sitzplaetze INTEGER NOT NULL DEFAULT 0,
 Preis_DE INTEGER NOT NULL DEFAULT 0, Preis_AT INTEGER NOT NULL DEFAULT 0, Preis_CH INTEGER NOT NULL DEFAULT 0,
 Hubraum INTEGER NOT NULL DEFAULT 0, Kraftstoff INTEGER NOT NULL DEFAULT 0,
 Leistung_PS INTEGER NOT NULL DEFAULT 0, Leistung_kW INTEGER NOT NULL DEFAULT 0,
 Leistung_Drehzahl INTEGER NOT NULL DEFAULT 0, Drehmoment INTEGER NOT NULL DEFAULT 0,
 Drehmoment_Drehzahl TEXT NOT NULL DEFAULT '', Antriebsart INTEGER NOT NULL DEFAULT 0,
 Schaltgetriebe INTEGER NOT NULL DEFAULT 0, Automatikgetriebe INTEGER NOT NULL DEFAULT 0,
 Beschl0bis100 REAL NOT NULL DEFAULT 0, Beschl0bis100_Automatik REAL NOT NULL DEFAULT 0,
 Hoechstgeschwindigkeit INTEGER NOT NULL DEFAULT 0, Hoechstgeschwindigkeit_Automatik INTEGER NOT NULL DEFAULT 0,
 ABS INTEGER NOT NULL DEFAULT 0, ASR INTEGER NOT NULL DEFAULT 0, ESP INTEGER NOT NULL DEFAULT 0,
 Frontairbag INTEGER NOT NULL DEFAULT 0, Seitenairbag INTEGER NOT NULL DEFAULT 0, Kopfairbag INTEGER NOT NULL DEFAULT 0,
 Aufladung INTEGER NOT NULL DEFAULT 0, Zylinder INTEGER NOT NULL DEFAULT 0, Bauart INTEGER NOT NULL DEFAULT 0,
 Ventile INTEGER NOT NULL DEFAULT 0, Nockenwelle INTEGER NOT NULL DEFAULT 0,
 Nockenwellenantrieb INTEGER NOT NULL DEFAULT 0, Gemischaufbereitung INTEGER NOT NULL DEFAULT 0,
 Einbaulage INTEGER NOT NULL DEFAULT 0, BohrungxHub TEXT NOT NULL DEFAULT '', Verdichtung REAL NOT NULL DEFAULT 0,
 Verbrauch_Innerorts REAL NOT NULL DEFAULT 0, Verbrauch_Innerorts_Automatik REAL NOT NULL DEFAULT 0,
 Verbrauch_Ausserorts REAL NOT NULL DEFAULT 0, Verbrauch_Ausserorts_Automatik REAL NOT NULL DEFAULT 0,
 Verbrauch_Schnitt REAL NOT NULL DEFAULT 0, Verbrauch_Schnitt_Automatik REAL NOT NULL DEFAULT 0,
 CO2_Emission INTEGER NOT NULL DEFAULT 0, CO2_Emission_Automatik INTEGER NOT NULL DEFAULT 0,
 Laenge INTEGER NOT NULL DEFAULT 0, Breite INTEGER NOT NULL DEFAULT 0, Hoehe INTEGER NOT NULL DEFAULT 0,
 Bodenfreiheit INTEGER NOT NULL DEFAULT 0, Radstand INTEGER NOT NULL DEFAULT 0,
 Spur_Vorne INTEGER NOT NULL DEFAULT 0, Spur_Hinten INTEGER NOT NULL DEFAULT 0,
 Leergewicht INTEGER NOT NULL DEFAULT 0, Gesamtgewicht INTEGER NOT NULL DEFAULT 0, Zuladung INTEGER NOT NULL DEFAULT 0,
 Achslast_Vorne INTEGER NOT NULL DEFAULT 0, Achslast_Hinten INTEGER NOT NULL DEFAULT 0,
 Anhaengerlast_Gebremst INTEGER NOT NULL DEFAULT 0, Anhaengerlast_Ungebremst INTEGER NOT NULL DEFAULT 0,
 Dachlast INTEGER NOT NULL DEFAULT 0, Stuetzlast INTEGER NOT NULL DEFAULT 0,
 Kofferraum_Min INTEGER NOT NULL DEFAULT 0, Kofferraum_Max INTEGER NOT NULL DEFAULT 0,
 Tankinhalt INTEGER NOT NULL DEFAULT 0,
 Achse_Vorne1 INTEGER NOT NULL DEFAULT 0, Achse_Vorne2 INTEGER NOT NULL DEFAULT 0, Achse_Vorne3 INTEGER NOT NULL DEFAULT 0,
 Achse_Hinten1 INTEGER NOT NULL DEFAULT 0, Achse_Hinten2 INTEGER NOT NULL DEFAULT 0, Achse_Hinten3 INTEGER NOT NULL DEFAULT 0,
 Servolenkung INTEGER NOT NULL DEFAULT 0, Bremsen_Vorne INTEGER NOT NULL DEFAULT 0, Bremsen_Hinten INTEGER NOT NULL DEFAULT 0,
 Reifen_Vorne TEXT NOT NULL DEFAULT '', Reifen_Hinten TEXT NOT NULL DEFAULT '',
 Felgen_Vorne TEXT NOT NULL DEFAULT '', Felgen_Hinten TEXT NOT NULL DEFAULT '', Wendekreis REAL NOT NULL DEFAULT 0,
 Pfad TEXT, Bild1 TEXT, Bild2 TEXT, Bild3 TEXT, Bild4 TEXT, Bild5 TEXT, Bild6 TEXT);

INSERT INTO Auto (_id, Hersteller, Modellreihe, Modell, Aufbau, Tueren, Sitzplaetze,
 Preis_DE, Preis_AT, Preis_CH, Hubraum, Kraftstoff, Leistung_PS, Leistung_kW, Drehmoment, Antriebsart,
 Schaltgetriebe, Automatikgetriebe, Beschl0bis100, Beschl0bis100_Automatik,
 Hoechstgeschwindigkeit, Hoechstgeschwindigkeit_Automatik, Verbrauch_Schnitt, Verbrauch_Schnitt_Automatik,
 Kofferraum_Min, Kofferraum_Max, Anhaengerlast_Gebremst) VALUES
 ( 1,53,2,'Golf 1.4 TSI',5,5,5, 24950,27490,31900, 1395,1,122,90,200,1, 6,7, 9.5,9.7, 203,200, 5.8,5.6, 380,1270,1400),
 ( 2,53,2,'Golf Variant 2.0 TDI',4,5,5, 31200,0,36400, 1968,2,150,110,340,1, 0,7, 0,8.9, 0,216, 0,4.6, 605,1620,1800),
 ( 3,53,2,'Golf Cabrio 1.2 TSI',3,2,4, 23990,26990,29900, 1197,1,105,77,175,1, 6,0, 11.7,0, 192,0, 5.9,0, 250,0,0),
 ( 4,53,2,'Golf Variant 1.4 TSI',4,5,5, 26500,29400,33900, 1395,3,140,103,250,1, 6,0, 8.9,0, 210,0, 6.1,0, 605,1620,1500),
 ( 5,53,3,'Passat Variant 2.0 TDI 4Motion',4,5,5, 38900,42500,45900, 1968,2,170,125,350,4, 6,6, 8.9,8.9, 220,218, 5.9,6.2, 603,1731,2000),
 ( 6,53,1,'Polo 1.2',5,3,5, 12950,14490,16900, 1198,4,60,44,108,1, 5,0, 16.1,0, 158,0, 5.5,0, 280,952,0),
 ( 7,4,4,'A4 2.0 TFSI',1,4,5, 34900,39300,42800, 1984,3,180,132,320,1, 6,-1, 7.9,8.2, 236,232, 6.6,6.9, 480,962,1700),
 ( 8,4,4,'A4 Avant 2.0 TDI quattro',4,5,5, 39700,44100,47600, 1968,2,170,125,350,3, 6,7, 8.3,8.1, 226,224, 5.5,5.9, 490,1430,2000),
 ( 9,4,5,'TT Roadster 2.0 TFSI quattro',3,2,2, 41500,47800,0, 1984,3,211,155,350,4, 6,6, 6.6,6.4, 240,240, 7.7,7.4, 250,0,0),
 (10,45,0,'911 Carrera',2,2,4, 88000,115000,118000, 3614,3,345,254,390,2, 6,5, 5.0,5.2, 289,285, 10.8,11.4, 105,0,0),
 (11,45,0,'Cayenne Diesel',6,5,5, 65000,79000,82000, 2967,2,240,176,550,3, 0,8, 0,7.6, 0,218, 0,7.4, 670,1780,3500),
 (12,49,0,'fortwo coupé',2,2,2, 10990,11990,14900, 999,1,71,52,92,2, 0,5, 0,13.3, 0,145, 0,4.3, 220,340,0),
 (13,49,0,'fortwo electric drive',2,2,2, 18910,20990,23900, 0,7,75,55,130,2, 0,0, 0,11.5, 0,125, 0,0, 220,340,0),
 (14,44,0,'207 CC 1.6 VTi',9,2,4, 22950,25600,28900, 1598,1,120,88,160,1, 5,4, 10.5,11.2, 199,190, 6.9,7.5, 187,449,0),
 (15,55,0,'Focus Turnier 1.8 Flexifuel',4,5,5, 19850,22400,0, 1798,9,125,92,165,1, 5,0, 10.5,0, 200,0, 7.2,0, 482,1525,1200),
 (16,43,0,'Zafira 1.6 CNG',8,5,7, 25330,28100,30900, 1598,6,94,69,150,1, 5,0, 14.3,0, 170,0, 7.1,0, 140,1820,1100),
 (17,52,0,'Hilux 2.5 D-4D',7,4,5, 27500,31200,0, 2494,2,144,106,343,4, 5,0, 13.3,0, 170,0, 7.4,0, 0,0,2500),
 (18,52,0,'Prius 1.8 Hybrid',5,5,5, 27150,29900,36900, 1798,5,136,100,142,1, 0,-1, 0,10.4, 0,180, 0,3.9, 445,1120,0);

-- Every detail of the Golf 1.4 TSI, with pictures on the picture server
UPDATE Auto SET Leistung_Drehzahl = 5000, Drehmoment_Drehzahl = '1500-4000',
 ABS = 1, ASR = 1, ESP = 1, Frontairbag = 1, Seitenairbag = 1, Kopfairbag = 2,
 Aufladung = 1, Zylinder = 4, Bauart = 1, Ventile = 4, Nockenwelle = 2, Nockenwellenantrieb = 2,
 Gemischaufbereitung = 2, Einbaulage = 1, BohrungxHub = '74,5 x 80,0', Verdichtung = 10,
 Verbrauch_Innerorts = 7.6, Verbrauch_Innerorts_Automatik = 7.2, Verbrauch_Ausserorts = 4.8,
 Verbrauch_Ausserorts_Automatik = 4.7, CO2_Emission = 134, CO2_Emission_Automatik = 130,
 Laenge = 4199, Breite = 1779, Hoehe = 1479, Bodenfreiheit = 141, Radstand = 2578,
 Spur_Vorne = 1541, Spur_Hinten = 1514, Leergewicht = 1271, Gesamtgewicht = 1760, Zuladung = 489,
 Achslast_Vorne = 960, Achslast_Hinten = 850, Anhaengerlast_Ungebremst = 640, Dachlast = 75,
 Stuetzlast = 75, Tankinhalt = 55,
 Achse_Vorne1 = 1, Achse_Vorne2 = 6, Achse_Vorne3 = 7, Achse_Hinten1 = 3, Achse_Hinten2 = 6, Achse_Hinten3 = 7,
 Servolenkung = 1, Bremsen_Vorne = 2, Bremsen_Hinten = 1, Reifen_Vorne = '205/55 R16', Reifen_Hinten = '205/55 R16',
 Felgen_Vorne = '6,5J x 16', Felgen_Hinten = '6,5J x 16', Wendekreis = 10.9,
 Pfad = 'vw/golf/', Bild1 = 'golf_1', Bild2 = 'golf_2', Bild3 = 'golf_3'
 WHERE _id = 1;
UPDATE Auto SET Pfad = 'porsche/911/', Bild1 = '911_1' WHERE _id = 10;

COMMIT;
