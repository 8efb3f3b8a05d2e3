-- The word database every game reads (res/raw/wordbrainf_wordletter.mp3).
-- Rebuild: rm -f src/main/res/raw/wordbrainf_wordletter.mp3 &&
--   sqlite3 src/main/res/raw/wordbrainf_wordletter.mp3 < src/main/sql/wordletter.sql
-- Words are upper case; Status 0 is unsolved.

PRAGMA page_size = 512;

-- Letter word targets and the dictionary of every game.
CREATE TABLE letterword (S_No INTEGER PRIMARY KEY, Word TEXT NOT NULL,
	Char_Count INTEGER NOT NULL, Status INTEGER NOT NULL DEFAULT 0);
INSERT INTO letterword (Word, Char_Count) VALUES
	('CAT',3),('DOG',3),('SUN',3),('HAT',3),('PEN',3),('CUP',3),('ICE',3),('PIE',3),('TEA',3),
	('BOOK',4),('FISH',4),('TREE',4),('CAKE',4),('BIKE',4),('RICE',4),('FACE',4),('BEAN',4),
	('HEAT',4),('SPIN',4),('PACE',4),
	('APPLE',5),('HOUSE',5),('WATER',5),('CHAIR',5),('BREAD',5),('PEACE',5),('CHEAT',5),
	('BRICK',5),('SLEEP',5),('TABLE',5),
	('GARDEN',6),('SCHOOL',6),('PLANET',6),('FRIEND',6),('WINDOW',6),('ORANGE',6),
	('KITCHEN',7),('TEACHER',7),('PICTURE',7),('BLANKET',7),('CHICKEN',7),('WEATHER',7),
	('ELEPHANT',8),('MOUNTAIN',8),('HOSPITAL',8),('SANDWICH',8),('UMBRELLA',8),('BIRTHDAY',8),
	('CHOCOLATE',9),('ADVENTURE',9),('BUTTERFLY',9),('DANGEROUS',9),('NEWSPAPER',9),
	('YESTERDAY',9),
	('TELEVISION',10),('UNIVERSITY',10),('RESTAURANT',10),('DICTIONARY',10),('HELICOPTER',10),
	('STRAWBERRY',10);

-- Time rush: each group shares one 5x5 grid, read row by row (cell i is row i/5, column i%5).
CREATE TABLE timemode (id INTEGER PRIMARY KEY, Group_id INTEGER NOT NULL, Char_list TEXT NOT NULL,
	Word TEXT NOT NULL, Status INTEGER NOT NULL DEFAULT 0);
INSERT INTO timemode (Group_id, Char_list, Word) VALUES
	(1,'SARSSTHTAUDNALCOITOATGART','CAT'),(1,'SARSSTHTAUDNALCOITOATGART','HAT'),
	(1,'SARSSTHTAUDNALCOITOATGART','COAT'),(1,'SARSSTHTAUDNALCOITOATGART','STAR'),
	(1,'SARSSTHTAUDNALCOITOATGART','RAIN'),(1,'SARSSTHTAUDNALCOITOATGART','DOG'),
	(2,'SREEOTODWNBROSPIKSMAFISHL','BOOK'),(2,'SREEOTODWNBROSPIKSMAFISHL','FISH'),
	(2,'SREEOTODWNBROSPIKSMAFISHL','BIRD'),(2,'SREEOTODWNBROSPIKSMAFISHL','LAMP'),
	(2,'SREEOTODWNBROSPIKSMAFISHL','TREE'),(2,'SREEOTODWNBROSPIKSMAFISHL','SNOW'),
	(3,'DAPHCIREUOMLBUSRWKESETASA','HOUSE'),(3,'DAPHCIREUOMLBUSRWKESETASA','WATER'),
	(3,'DAPHCIREUOMLBUSRWKESETASA','BREAD'),(3,'DAPHCIREUOMLBUSRWKESETASA','MILK'),
	(3,'DAPHCIREUOMLBUSRWKESETASA','CUP');

-- Crossword: Answer_Cap is the upper-case Answer the ring and slots use.
CREATE TABLE crossword (id INTEGER PRIMARY KEY, Hint TEXT NOT NULL, Level INTEGER NOT NULL,
	Answer TEXT NOT NULL, Category TEXT NOT NULL, Answer_Cap TEXT NOT NULL);
INSERT INTO crossword (Hint, Level, Answer, Category, Answer_Cap) VALUES
	('Pet that says meow',1,'cat','Animals','CAT'),
	('It lights the sky at night',1,'moon','Nature','MOON'),
	('Red or green fruit that grows on a tree',1,'apple','Food','APPLE'),
	('Long yellow fruit',1,'banana','Food','BANANA'),
	('Bird in a black and white suit that cannot fly',1,'penguin','Animals','PENGUIN'),
	('Largest animal on land',1,'elephant','Animals','ELEPHANT'),
	('Sweet made from cocoa',1,'chocolate','Food','CHOCOLATE'),
	('It flies with spinning blades on top',1,'helicopter','Things','HELICOPTER'),
	('Your father''s or mother''s father',1,'grandfather','Family','GRANDFATHER'),
	('Tube of mirrors that makes coloured patterns',1,'kaleidoscope','Things','KALEIDOSCOPE');

-- Blank word: a group shares one Word_with_blank; Missing_letter counts its "_".
CREATE TABLE missingword (id INTEGER PRIMARY KEY, Group_id INTEGER NOT NULL,
	Word_length INTEGER NOT NULL, Missing_letter INTEGER NOT NULL, Word_with_blank TEXT NOT NULL,
	Word TEXT NOT NULL, Status INTEGER NOT NULL DEFAULT 0);
INSERT INTO missingword (Group_id, Word_length, Missing_letter, Word_with_blank, Word) VALUES
	(1,3,1,'C_T','CAT'),(1,3,1,'C_T','COT'),(1,3,1,'C_T','CUT'),
	(2,4,2,'B__T','BOAT'),(2,4,2,'B__T','BEAT'),(2,4,2,'B__T','BELT'),(2,4,2,'B__T','BEST'),
	(3,5,2,'S__RT','SHORT'),(3,5,2,'S__RT','SMART'),(3,5,2,'S__RT','START'),
	(3,5,2,'S__RT','SPORT'),
	(4,6,2,'S_A_ER','SHAKER'),(4,6,2,'S_A_ER','SKATER'),(4,6,2,'S_A_ER','SHAVER'),
	(5,7,2,'C_A_TER','CHAPTER'),(5,7,2,'C_A_TER','CHATTER'),(5,7,2,'C_A_TER','CLATTER'),
	(6,8,2,'__ACHING','TEACHING'),(6,8,2,'__ACHING','REACHING'),(6,8,2,'__ACHING','COACHING'),
	(7,9,2,'__TRACTED','ATTRACTED'),(7,9,2,'__TRACTED','EXTRACTED'),
	(7,9,2,'__TRACTED','RETRACTED'),
	(8,10,3,'___TRACTED','DISTRACTED'),(8,10,3,'___TRACTED','CONTRACTED'),
	(8,10,3,'___TRACTED','SUBTRACTED');

-- Anagrams: an Idiom is words split by single spaces, letters only; its letters make words.
CREATE TABLE anagrams (id INTEGER PRIMARY KEY, Idiom TEXT NOT NULL, number INTEGER NOT NULL);
INSERT INTO anagrams (Idiom, number) VALUES
	('PIECE OF CAKE',1),('BREAK THE ICE',1),('SPILL THE BEANS',1);
